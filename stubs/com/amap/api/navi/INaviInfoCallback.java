// Stand-in for the AMap navigation SDK's route page callback (callers pass null; no event is sent).
package com.amap.api.navi;

public interface INaviInfoCallback {
}
