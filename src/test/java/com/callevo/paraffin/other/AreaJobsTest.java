package com.callevo.paraffin.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevo.paraffin.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Province / city / district pickers in forms and the area filter of lists (asset areaInfo.json). */
@RunWith(RobolectricTestRunner.class)
public class AreaJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** My region is picked province, city, district in turn and saved with my profile. */
    @Test
    public void myRegionIsPickedLevelByLevelAndSaved() {
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_my_service_data");
        // The saved profile starts in 浙江省, with its city shown.
        assertTrue(app.shows("浙江省"));
        app.tap("id_tv_province");
        assertTrue(app.shows("省"));
        assertTrue(app.shows("内蒙古自治区"));
        // Picking a new province drops the city and district; a district cannot be picked before a
        // city.
        app.tap("河北省");
        assertFalse("a new province clears city and district", app.shows("温州市"));
        app.tap("id_tv_district");
        assertEquals("请先选择市区", ShadowToast.getTextOfLatestToast());
        app.tap("id_tv_city");
        assertTrue(app.shows("市"));
        app.tap("保定市").tap("id_tv_district").tap("莲池区");
        assertTrue(app.shows("莲池区"));
        app.tap("id_btn_preservation");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After saving, the region shows with its three levels joined by slashes.
        assertTrue(app.shows("河北省/保定市/莲池区"));
    }

    /** The purchase list is filtered by a city from the area menu, and 全国 shows all again. */
    @Test
    public void thePurchaseListIsFilteredByArea() {
        app.launchAgreed().tap("id_ll_demand");
        assertTrue(app.shows("采购56号半精炼石蜡"));                 // the newest, from Shanghai
        app.tap("id_rl_select_area");
        assertTrue(app.shows("全国"));
        app.tap("河北省");
        assertTrue("the province heads its cities", app.shows("河北省[1]"));
        assertTrue(app.shows("石家庄市"));
        app.tap("石家庄市");
        // The chosen city replaces the area label, and nothing is listed for it.
        assertTrue(app.shows("石家庄市"));
        assertFalse("nothing posted there", app.shows("采购56号半精炼石蜡"));
        // 全国 clears the filter and lists every area again.
        app.tap("id_rl_select_area").tap("全国");
        assertTrue(app.shows("采购56号半精炼石蜡"));
    }
}
