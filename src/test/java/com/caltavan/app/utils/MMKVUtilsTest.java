/*
 * Drives MMKVUtils against an MMKV store initialised before each test under Robolectric, and
 * checks which stored values survive its clearing calls. One test round-trips a user carrying an
 * organization together with a separately stored organization, then expects clearOrganizationInfo
 * to remove both. The other fills the token, the user id and the form fields, expects clear to
 * reset only the form fields, and then clearLoginStatus to reset the login as well.
 */
package com.caltavan.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.caltavan.app.bean.Organization;
import com.caltavan.app.bean.UserInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MMKVUtilsTest {

    @Before
    public void setUp() {
        // App.onCreate does this before MMKVUtils is first used.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keepsAndRestoresUserAndOrganization() {
        Organization organization = new Organization();
        organization.setId(7);
        organization.setOrganizationName("示例化工有限公司");
        organization.setOrganizationCode("91330100MA2XXXXX0A");
        organization.setType(2);
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(42);
        userInfo.setNickName("张三");
        userInfo.setPhonenumber("13800138000");
        userInfo.setUserType(1);
        userInfo.setOrganization(organization);

        // User and organization are stored under separate setters, so each getter below reads its
        // own entry.
        MMKVUtils.setUserInfo(userInfo);
        MMKVUtils.setOrganization(organization);

        UserInfo user = MMKVUtils.getUserInfo();
        assertEquals(42, user.getUserId());
        assertEquals("张三", user.getNickName());
        assertEquals("13800138000", user.getPhonenumber());
        assertEquals(1, user.getUserType());
        // The organization nested in the user comes back with it, not only the one stored on its
        // own.
        assertEquals("示例化工有限公司", user.getOrganization().getOrganizationName());
        Organization org = MMKVUtils.getOrganization();
        assertEquals(7, org.getId());
        assertEquals("示例化工有限公司", org.getOrganizationName());
        assertEquals("91330100MA2XXXXX0A", org.getOrganizationCode());
        assertEquals(2, org.getType());

        // This call clears the stored user too, so both getters return null afterwards.
        MMKVUtils.clearOrganizationInfo();
        assertNull(MMKVUtils.getUserInfo());
        assertNull(MMKVUtils.getOrganization());
    }

    @Test
    public void clearResetsTheFormButKeepsTheLogin() {
        MMKVUtils.setToken("token-abc");
        MMKVUtils.setUserId(42);
        MMKVUtils.setSelectedItemPosition(3);
        MMKVUtils.setSelectedCodePosition(5);
        MMKVUtils.setWasteOperator("李四");
        MMKVUtils.setOperatorNumber("13900139000");
        MMKVUtils.setRemarks("备注");

        // clear resets the remembered form: positions go back to 0 and the text fields to an empty
        // string, not null, while token and user id are left alone.
        MMKVUtils.clear();

        assertEquals("token-abc", MMKVUtils.getToken());
        assertEquals(42, MMKVUtils.getUserId());
        assertEquals(0, MMKVUtils.getSelectedItemPosition());
        assertEquals(0, MMKVUtils.getSelectedCodePosition());
        assertEquals("", MMKVUtils.getWasteOperator());
        assertEquals("", MMKVUtils.getOperatorNumber());
        assertEquals("", MMKVUtils.getRemarks());

        // Logging out is what drops the login.
        MMKVUtils.clearLoginStatus();
        // Once the login is cleared the token reads as an empty string and the user id as 0.
        assertEquals("", MMKVUtils.getToken());
        assertEquals(0, MMKVUtils.getUserId());
    }
}
