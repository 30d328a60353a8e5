// Stand-in for the AMap navigation SDK's page theme.
package com.amap.api.navi;

public enum AmapNaviTheme {
    BLUE, WHITE, BLACK
}
