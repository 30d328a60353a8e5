/*
 * Robolectric tests of the station screens: the paged nearby list with sorting, search and filter;
 * refused location; banners and shortcut buttons; the map with markers, search, filter and locate;
 * and the station detail screen with gun tabs, navigation, calling, VR and an unknown-station
 * error. openHome builds MainActivity and stores it in main, and its home fragment view in home,
 * for the later steps to use. find, next and click each idle the main looper, so posted work and
 * fragment transactions finish before the state is read. Storage permissions are granted for every
 * test, while location is granted only when a test asks for it. The fixed w360dp-h800dp screen
 * gives every run the same layout, which the view-holder and banner-page lookups rely on.
 */
package com.dalvatra.electricity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.dalvatra.electricity.http.model.StationModel;
import com.dalvatra.electricity.pop.PopCall;
import com.dalvatra.electricity.ui.KcyzH5Activity;
import com.dalvatra.electricity.ui.LoginActivity;
import com.dalvatra.electricity.ui.MainActivity;
import com.dalvatra.electricity.ui.home.HomeFragment;
import com.dalvatra.electricity.ui.home.MapFragment;
import com.dalvatra.electricity.ui.home.StationDetailActivity;
import com.dalvatra.electricity.ui.home.pop.HomeFilterFm;
import com.dalvatra.electricity.ui.home.pop.HomeFilterPop;
import com.dalvatra.electricity.ui.home.pop.StationInfoPop;
import com.dalvatra.electricity.ui.my.MemberActivity;
import com.dalvatra.electricity.ui.my.MemberOpenActivity;
import com.dalvatra.electricity.ui.my.MyWalletActivity;
import com.dalvatra.lib.amap.HomeMap;
import com.dalvatra.lib.vr.VRPhotoActivity;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.views.RxTextViewVertical;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class StationJobsTest {
    /**
     * Both location permissions are requested together, in this order. The refusal test answers
     * with one denial for each entry.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Set by openHome. Tests that build a detail screen directly never set these fields.
     */
    private MainActivity main;
    private View home;

    @Before
    public void setUp() {
        TestSupport.freshStart();
        // Storage is granted up front. Location is left out so each test can choose to grant it or
        // refuse it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the app on the home tab and waits for the first page of nearby stations. */
    private RecyclerView openHome(boolean located) throws Exception {
        // Location is granted before the activity is built, so the first location check at
        // start-up already succeeds.
        if (located) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = find(main, HomeFragment.class).getView();
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        if (located) {
            // Waits for the first page of 10 stations. Without location there is no wait, and the
            // list stays empty.
            TestSupport.waitFor(() -> names(rv).size() == 10);
        }
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data list, not its views, so stations that are off screen are
        // counted too. The cast assumes the list adapter holds StationModel items.
        for (StationModel s : ((BaseRecyAdapter<StationModel>) rv.getAdapter()).getData()) {
            names.add(s.getDepotName());
        }
        return names;
    }

    private static String text(View root, int id) {
        // Throws a ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        // Idles first so pending fragment transactions are applied. Returns the first fragment of
        // the given type, or null when none is attached.
        ShadowLooper.idleMainLooper();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static Intent next(Activity a) {
        ShadowLooper.idleMainLooper();
        // Robolectric removes the intent from its queue when it is read. Successive calls
        // therefore return successive starts, and null when nothing else was started.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void nearbyStationsAreSortedByDistanceAndPaged() throws Exception {
        RecyclerView rv = openHome(true);
        // Gives the RecyclerView 100 ms to lay out, so a view holder exists for position 0.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("天府广场地下停车场充电站", text(first, R.id.tvTitle));
        // The first card is the nearest station, at a distance of 0m. Its navigation end
        // longitude, 104.0668, is checked just below.
        assertEquals("0m", text(first, R.id.tvDistance));
        assertEquals("锦江宾馆公共充电站", names(rv).get(1));
        click(first.findViewById(R.id.llNavigation));
        // Tapping navigation records the route parameters. The end point carries the station's
        // name and coordinates.
        assertEquals("天府广场地下停车场充电站", AmapNaviPage.getLastParams().getEnd().getName());
        assertEquals(104.0668, AmapNaviPage.getLastParams().getEnd().getCoordinate().longitude, 1e-6);
        TestSupport.waitFor(() -> names(rv).size() == 10);

        // Scrolling to the last loaded card triggers the next page. The total grows from 10 to 12,
        // so the second page holds 2 stations.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.waitRunning(() -> names(rv).size() == 12);
        assertEquals("龙泉驿充电站", names(rv).get(11));

        // tvOrder starts selected, so a tap turns the order round
        click(home.findViewById(R.id.tvOrder));
        // The reversed order reloads from the first page. The station that was last, at index 11,
        // now comes first.
        TestSupport.waitFor(() -> names(rv).size() == 10 && names(rv).get(0).equals("龙泉驿充电站"));
        assertEquals("犀浦充电站", names(rv).get(1));
    }

    @Test
    public void searchAndFilterNarrowTheListAndNoMatchShowsEmpty() throws Exception {
        RecyclerView rv = openHome(true);
        EditText search = home.findViewById(R.id.etSearch);
        search.setText("春熙");
        // Typing filters the list to the single station that matches. No button press is needed.
        TestSupport.waitFor(() -> names(rv).size() == 1);
        assertEquals("春熙路商圈充电站", names(rv).get(0));

        search.setText("没有这个站");
        TestSupport.waitFor(() -> names(rv).isEmpty());
        // Lets the footer lay out, so its empty-list text can be read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("暂无数据", text(rv, R.id.tv_foot));
        // Clearing the search brings back the full first page of 10.
        search.setText("");
        TestSupport.waitFor(() -> names(rv).size() == 10);

        click(home.findViewById(R.id.tvFilter));
        HomeFilterFm filter = find(main, HomeFilterFm.class);
        click(filter.getView().findViewById(R.id.cbIdle));
        click(filter.getView().findViewById(R.id.tvDC));
        // The chosen option turns its text white. The filter tab turns colorMain while the order
        // tab does not.
        int blue = main.getResources().getColor(R.color.colorMain);
        assertEquals(0xFFFFFFFF, ((TextView) filter.getView().findViewById(R.id.tvDC)).getCurrentTextColor());
        assertEquals(blue, ((TextView) home.findViewById(R.id.tvFilter)).getCurrentTextColor());
        assertTrue(blue != ((TextView) home.findViewById(R.id.tvOrder)).getCurrentTextColor());
        click(filter.getView().findViewById(R.id.tvOk));
        // Waits until a station that fails the chosen filter is gone. Once it is gone, the new
        // list has arrived.
        TestSupport.waitFor(() -> !names(rv).contains("人民公园西门充电站"));
        List<String> shown = names(rv);
        assertTrue(shown.contains("成华龙潭寺充电站") && shown.contains("犀浦充电站"));
        assertFalse(shown.contains("金牛万达充电站") || shown.contains("高新南区充电站") || shown.contains("锦江宾馆公共充电站"));
        // Pressing OK closes the filter fragment.
        assertEquals(null, find(main, HomeFilterFm.class));
        // it reopens on the choice made, with no port picked
        click(home.findViewById(R.id.tvFilter));
        View reopened = find(main, HomeFilterFm.class).getView();
        assertTrue(reopened.findViewById(R.id.tvDC).isSelected());
        assertFalse(reopened.findViewById(R.id.tv2015).isSelected() || reopened.findViewById(R.id.tv2011).isSelected());
    }

    @Test
    public void refusingLocationShowsTheHint() throws Exception {
        RecyclerView rv = openHome(false);
        // The start-up permission request is read back, so the test can answer it with the same
        // request code.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
        assertEquals(LOCATION[0], request.requestedPermissions[0]);
        // Both permissions are denied. The toast and the list footer then show the two location
        // messages, and no stations load.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.tips_loc), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.tips_loc_error), text(rv, R.id.tv_foot));
        assertTrue(names(rv).isEmpty());
    }

    private void clickBanner(ViewPager pager, int index) {
        // Rounds the current position down to an even number and adds index. For example, at 5 it
        // jumps to 4 + 1 = 5, and at 6 it jumps to 6 + 0 = 6. The test thus treats position modulo
        // 2 as the banner index. The jump is not animated, so the page is in place after a single
        // idle.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 2 + index, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page on screen.
            // That is the one clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no banner page shown");
    }

    @Test
    public void bannersAndShortcutsOpenTheirScreens() throws Exception {
        openHome(true);
        ViewPager pager = home.findViewById(R.id.vpBanner);
        // The pager gets an adapter only after the banner answer arrives.
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.flBanner).getVisibility());
        clickBanner(pager, 0);
        Intent h5 = next(main);
        assertEquals(KcyzH5Activity.class.getName(), h5.getComponent().getClassName());
        // The first banner opens the H5 screen. Its url extra points at the activity page.
        assertTrue(h5.getStringExtra("url").contains("/h5/activity?id=2"));
        clickBanner(pager, 1);
        // While logged out, the second banner and tvTop3 both redirect to login.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        click(home.findViewById(R.id.tvTop3));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        click(home.findViewById(R.id.tvTop4));
        PopCall call = find(main, PopCall.class);
        assertEquals("400-0000-000", text(call.getDialog().getWindow().getDecorView(), R.id.tvNum));
        click(call.getDialog().findViewById(R.id.tvNum));
        Intent dial = next(main);
        // Tapping the number starts a dial intent with a tel: URI. It does not place a call
        // directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());

        // After login the banners reload into a new adapter. Comparing references tells when that
        // has happened, and the second banner then opens the wallet.
        Object loggedOutBanners = pager.getAdapter();
        TestSupport.login("13900006001");
        TestSupport.waitFor(() -> pager.getAdapter() != loggedOutBanners);
        clickBanner(pager, 1);
        assertEquals(MyWalletActivity.class.getName(), next(main).getComponent().getClassName());
        // tops[i] is paired with opened[i]. Each tap must start the matching screen.
        int[] tops = {R.id.tvTop1, R.id.tvTop2, R.id.tvTop3};
        Class<?>[] opened = {MemberActivity.class, MemberOpenActivity.class, MyWalletActivity.class};
        for (int i = 0; i < tops.length; i++) {
            click(home.findViewById(tops[i]));
            assertEquals(opened[i].getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void mapShowsStationsSearchFilterAndAMarkerOpensItsStation() throws Exception {
        openHome(true);
        click(home.findViewById(R.id.ivMap));
        // The map is a child fragment of HomeFragment, tagged "mapFragment".
        MapFragment map = (MapFragment) find(main, HomeFragment.class).getChildFragmentManager()
                .findFragmentByTag("mapFragment");
        View mapView = map.getView();
        HomeMap homeMap = mapView.findViewById(R.id.homeMap);
        // Waits until 12 station markers are on screen. The camera starts at latitude 30.5728,
        // which is also the first station's latitude.
        TestSupport.waitFor(() -> homeMap.getMap().getMapScreenMarkers().size() == 12);
        assertEquals(30.5728, homeMap.getMap().getCameraPosition().target.latitude, 1e-6);
        TestSupport.waitFor(() -> mapView.findViewById(R.id.promotionsView).getVisibility() == View.VISIBLE);
        RxTextViewVertical ticker = mapView.findViewById(R.id.rxTextViewVertical);
        assertEquals("充电抽好礼", ((TextView) ticker.getCurrentView()).getText().toString());
        click(ticker);
        assertTrue(next(main).getStringExtra("url").contains("/h5/activity?id=2"));

        Marker chunxi = null;
        for (Marker m : homeMap.getMap().getMapScreenMarkers()) {
            // Picks the marker whose latitude is exactly 30.5810. If several match, the last one
            // wins.
            if (m.getPosition().latitude == 30.5810) {
                chunxi = m;
            }
        }
        homeMap.getMap().performMarkerClick(chunxi);
        StationInfoPop pop = find(main, StationInfoPop.class);
        View popView = pop.getDialog().getWindow().getDecorView();
        assertEquals("春熙路商圈充电站", text(popView, R.id.tvTitle));
        click(popView.findViewById(R.id.flDetail));
        Intent detail = next(main);
        assertEquals(StationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped station as a serializable extra, with id 2.
        assertEquals(2, ((StationModel) detail.getSerializableExtra("stationModel")).getId());
        click(popView.findViewById(R.id.llNavigation));
        assertEquals(30.5810, AmapNaviPage.getLastParams().getEnd().getCoordinate().latitude, 1e-6);
        // another marker while the pop is open shows that station in the same pop
        homeMap.getMap().performMarkerClick(homeMap.getMap().getMapScreenMarkers().get(0));
        // The same pop's view is updated in place with the other station.
        assertEquals("天府广场地下停车场充电站", text(popView, R.id.tvTitle));
        click(popView.findViewById(R.id.ivBack));

        ((EditText) mapView.findViewById(R.id.etSearch)).setText("春熙");
        // The map search narrows the markers to 1 and moves the camera onto that station.
        TestSupport.waitFor(() -> homeMap.getMap().getMapScreenMarkers().size() == 1);
        assertEquals(30.5810, homeMap.getMap().getCameraPosition().target.latitude, 1e-6);
        ((EditText) mapView.findViewById(R.id.etSearch)).setText("");
        TestSupport.waitFor(() -> homeMap.getMap().getMapScreenMarkers().size() == 12);

        click(mapView.findViewById(R.id.ivFilter));
        HomeFilterPop filter = find(main, HomeFilterPop.class);
        click(filter.getDialog().findViewById(R.id.tvAC));
        click(filter.getDialog().findViewById(R.id.tvOk));
        // The AC-only filter leaves 8 of the 12 markers.
        TestSupport.waitFor(() -> homeMap.getMap().getMapScreenMarkers().size() == 8);
        click(mapView.findViewById(R.id.ivFilter));
        Dialog reopened = find(main, HomeFilterPop.class).getDialog();
        assertTrue(reopened.findViewById(R.id.tvAC).isSelected());
        assertFalse(reopened.findViewById(R.id.tv2015).isSelected() || reopened.findViewById(R.id.tv2011).isSelected());
        reopened.dismiss();
        // locate brings the camera back to the device's position (and reloads the same stations)
        homeMap.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.6, 104.1), 14));
        click(mapView.findViewById(R.id.ivLoc));
        assertEquals(30.5728, homeMap.getMap().getCameraPosition().target.latitude, 1e-6);

        // Back hides the map instead of finishing the activity. ivMap shows the map again, and
        // vBack hides it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(map.isHidden() && !main.isFinishing());
        click(home.findViewById(R.id.ivMap));
        assertFalse(map.isHidden());
        click(mapView.findViewById(R.id.vBack));
        assertTrue(map.isHidden());
    }

    private StationDetailActivity openDetail(Intent intent) throws Exception {
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class, intent).setup().get();
        // Text in tvAddress means the station details answer has arrived.
        TestSupport.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvAddress).length() > 0);
        return detail;
    }

    /** Taps the station card at index in the home list and opens the detail screen it asks for. */
    private StationDetailActivity detailFromList(int index) throws Exception {
        RecyclerView rv = openHome(true);
        // Scrolls so a view holder exists at that index, then allows 100 ms for layout.
        rv.scrollToPosition(index);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        click(rv.findViewHolderForAdapterPosition(index).itemView);
        // Robolectric does not launch started activities itself. The detail screen is therefore
        // built from the intent the card started.
        return openDetail(next(main));
    }

    private static List<String> gunTitles(ViewPager pager, int page) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Reads the root view of that tab's page fragment as a RecyclerView. A page with no view
        // yet yields an empty list.
        RecyclerView rv = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            View title = rv.getChildAt(i).findViewById(R.id.tvTitle);
            // Only the laid-out rows that have a tvTitle are counted.
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void stationDetailShowsFeesAndAGunTabPerState() throws Exception {
        StationDetailActivity detail = detailFromList(0);
        View content = detail.getWindow().getDecorView();
        assertEquals("0.75 元/度", text(content, R.id.tvElectricityFee));
        assertEquals("充电期间停车2小时免费", text(content, R.id.tvParkingFee));
        MagicIndicator indicator = detail.findViewById(R.id.magic_indicator);
        // the tabs come with the guns' own answer
        TestSupport.waitFor(() -> indicator.getNavigator() != null && indicator.getNavigator().getPagerTitleView(3) != null);
        CommonNavigator nav = indicator.getNavigator();
        // The tab at index 3 has its own state title. Tapping it moves the pager to page 3.
        assertEquals("未上线", ((TextView) nav.getPagerTitleView(3)).getText().toString());
        ViewPager pager = detail.findViewById(R.id.viewPager);
        click((View) nav.getPagerTitleView(3));
        assertEquals(3, pager.getCurrentItem());
        TestSupport.waitFor(() -> gunTitles(pager, 3).size() == 1);
        assertEquals("4号交流桩(A枪)", gunTitles(pager, 3).get(0));
    }

    @Test
    public void gunsOfATabComePageByPage() throws Exception {
        // The station carries only id 9. The detail screen loads everything else by that id.
        StationModel longtansi = new StationModel();
        longtansi.setId(9);
        StationDetailActivity detail = openDetail(new Intent().putExtra("stationModel", longtansi));
        ViewPager pager = detail.findViewById(R.id.viewPager);
        TestSupport.waitFor(() -> pager.getAdapter() != null && gunTitles(pager, 0).size() > 0);
        RecyclerView rv = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // Scrolling to position 10 requests the next page of guns, and the data then grows to 12.
        rv.smoothScrollToPosition(10);
        TestSupport.waitRunning(() -> ((BaseRecyAdapter<?>) rv.getAdapter()).getData().size() == 12);
    }

    @Test
    public void fromAStationNavigateViewVrAndCall() throws Exception {
        StationDetailActivity detail = detailFromList(0);
        assertEquals("天府广场地下停车场充电站", text(detail.getWindow().getDecorView(), R.id.tvTitle));

        click(detail.findViewById(R.id.flNavi));
        AmapNaviParams navi = AmapNaviPage.getLastParams();
        assertEquals(30.5728, navi.getEnd().getCoordinate().latitude, 1e-6);
        assertEquals(104.0668, navi.getEnd().getCoordinate().longitude, 1e-6);
        // the app gives no start: the route begins at the device's position
        assertNull(navi.getStart());
        // The start point is filled in later from the device location, at the same latitude,
        // 30.5728.
        TestSupport.waitFor(() -> AmapNaviPage.getLastStart() != null);
        assertEquals(30.5728, AmapNaviPage.getLastStart().latitude, 1e-6);

        click(detail.findViewById(R.id.llPhone));
        PopCall call = find(detail, PopCall.class);
        click(call.getDialog().findViewById(R.id.tvNum));
        Intent dial = next(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-6000-0001", dial.getDataString());

        click(detail.findViewById(R.id.tvVR));
        Intent vr = next(detail);
        // The VR extra is a relative image path. The VR activity is built from that intent and
        // waits until the panorama bitmap loads.
        assertEquals("station/1/vr.png", vr.getStringExtra("vrImgUrl"));
        VRPhotoActivity photo = Robolectric.buildActivity(VRPhotoActivity.class, vr).setup().get();
        VrPanoramaView pano = photo.findViewById(R.id.vrPanoramaView);
        TestSupport.waitRunning(() -> pano.getLoadedBitmap() != null);
    }

    @Test
    public void unknownStationShowsTheServerMessageWithRetry() throws Exception {
        StationModel gone = new StationModel();
        gone.setId(999);
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class,
                new Intent().putExtra("stationModel", gone)).setup().get();
        // the gun tabs ask for the same station and may toast first: wait for the details' answer
        TestSupport.waitFor(() -> "电站不存在".equals(text(detail.findViewById(R.id.titlebar), R.id.tv_status)));
        // The toast carries the same server message, and btn_reload is shown so the request can be
        // retried.
        assertEquals("电站不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_reload).getVisibility());
    }

    @Test
    public void stationWithoutPanoramaSaysSo() throws Exception {
        // The station at index 2 has no panorama. Tapping VR shows a toast and starts nothing.
        StationDetailActivity detail = detailFromList(2);
        assertEquals("人民公园西门充电站", text(detail.getWindow().getDecorView(), R.id.tvTitle));
        click(detail.findViewById(R.id.tvVR));
        assertEquals(detail.getString(R.string.py_novr), ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(detail));
        // A VR screen built without an image extra shows its own no-panorama toast.
        Robolectric.buildActivity(VRPhotoActivity.class).setup();
        assertEquals("暂无VR全景图", ShadowToast.getTextOfLatestToast());
    }
}
