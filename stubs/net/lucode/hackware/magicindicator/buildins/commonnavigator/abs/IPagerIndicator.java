// Stand-in for the MagicIndicator library's indicator interface (its members are the committed
// adapter.MMMMMWMMMMMMWWMW ones).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.adapter.MMMMMWMMMMMMWWMW;

public interface IPagerIndicator extends MMMMMWMMMMMMWWMW {
}
