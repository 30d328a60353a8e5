// Stand-in for the MagicIndicator library's title-view interface: told when its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.adapter.WMMMWMWWMMMMWWMW;

public interface IPagerTitleView extends WMMMWMWWMMMMWWMW {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
