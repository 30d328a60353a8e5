// Stand-in for the MagicIndicator library's title-view type returned by
// CommonNavigatorAdapter.getTitleView (name kept as spelled there). Its members are not visible in
// the callers; the navigator works through the callers' IPagerTitleView, which extends it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.adapter;

public interface WMMMWMWWMMMMWWMW {
}
