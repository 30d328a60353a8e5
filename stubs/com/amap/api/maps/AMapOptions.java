// Stand-in for the AMap SDK's map creation options (no option is modelled).
package com.amap.api.maps;

public class AMapOptions {
}
