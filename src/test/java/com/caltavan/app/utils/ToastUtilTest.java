package com.caltavan.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.caltavan.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ToastUtilTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // App.onCreate does this at start.
        ToastUtil.init(app);
    }

    @Test
    public void showsTextInTheToastLayoutAtTheBottom() {
        ToastUtil.show("扫描结果不符合规范，请检查二维码或手动输入");

        assertEquals("扫描结果不符合规范，请检查二维码或手动输入", ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        TextView message = toast.getView().findViewById(android.R.id.message);
        assertEquals("扫描结果不符合规范，请检查二维码或手动输入", message.getText().toString());
        assertEquals(Gravity.BOTTOM, toast.getGravity());
        assertEquals(app.getResources().getDimensionPixelOffset(R.dimen._75dp), toast.getYOffset());
    }

    @Test
    public void showsStringResourceAndReplacesTheToastBefore() {
        ToastUtil.show("第一条");
        Toast first = ShadowToast.getLatestToast();

        ToastUtil.showLong(R.string.bluetooth_permission_fail);

        assertEquals("获取蓝牙权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(shadowOf(first).isCancelled());
    }
}
