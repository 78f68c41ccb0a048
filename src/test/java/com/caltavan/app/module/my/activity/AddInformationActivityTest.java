/*
 * Checks that saving a company name and credit code on the company screen makes it the session's
 * organization. The test reads it both from the app object and from MMKV storage, and checks that
 * the Home and My tabs show it. The first test types the code, then reopens the screen from the
 * admin row and fills the code by a camera scan of an image prepared in a temporary folder. The
 * second runs the checks and the backend's refusal of a code already in use. returnTo pauses and
 * resumes the main screen before the My tab's company fields are read.
 */
package com.caltavan.app.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.home.activity.ScanCodeActivity;
import com.caltavan.app.module.home.activity.ScanCodeActivityTest;
import com.caltavan.app.utils.MMKVUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The company saved with a typed or scanned code is the session's, on the My and Home tabs. */
public class AddInformationActivityTest extends JobTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void cameraOff() {
        // Cleared after each test so a scan image set in one test cannot carry into the next.
        System.clearProperty("app.camera.image");
    }

    /** The screen on top has closed: the one below pauses and resumes as the system does. */
    private static void returnTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        // performResume is not public, so it is reached by reflection with a boolean false and a
        // reason string as its arguments.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        // Runs the main looper so the work posted on resume is done before the caller reads the
        // views.
        idle();
    }

    private AddInformationActivity save(AddInformationActivity screen) {
        click(screen, R.id.btn_submit);
        // The toast is read only after the screen has finished, so it is the save's answer and not
        // an earlier message.
        waitUntil("the save", screen::isFinishing);
        assertEquals("保存成功", toast());
        return screen;
    }

    @Test
    public void typedThenScannedCodeBecomesTheSessionsCompanyOnBothTabs() throws Exception {
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "赵六");
        MainActivity main = signIn(phone, PASSWORD);
        click(main, R.id.tvCompanyInfo);
        AddInformationActivity screen = next(AddInformationActivity.class);
        type(screen, R.id.organization_name, "新建公司");
        // An eight-character prefix plus the phone without its first digit gives 18 characters for
        // an eleven-digit phone, the length the code check requires, and the phone keeps the code
        // unique to this test.
        String typed = "91110108" + phone.substring(1);
        type(screen, R.id.organization_code, typed);
        save(screen);
        assertEquals("新建公司", app.getOrganization().getOrganizationName());
        assertEquals(typed, MMKVUtils.getOrganization().getOrganizationCode());
        // The Home tab reloads after the save; its empty-category prompt marks the reload as done
        // before the company name is read.
        waitUntil("the home tab", () -> text(main, R.id.list_prompt).startsWith("暂无废物类别"));
        assertEquals("新建公司", text(main, R.id.company_name));
        returnTo(main);
        assertEquals("新建公司", text(main, R.id.tvCompanyName));
        assertEquals(typed, text(main, R.id.firm_code));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutFirmSet).getVisibility());

        // Edited from the admin row, the code scanned this time.
        click(main, R.id.firm_set);
        screen = next(AddInformationActivity.class);
        assertEquals("新建公司", text(screen, R.id.organization_name));
        String scanned = "92110108" + phone.substring(1);
        // The scanned content is a USCC prefix followed by the code; this code differs from the
        // typed one in its first character.
        ScanCodeActivityTest.showToCamera(folder.getRoot(), "USCC://" + scanned);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(screen, R.id.scan_qr);
        ScanCodeActivity scan = next(ScanCodeActivity.class);
        waitUntil("the scan", scan::isFinishing);
        // The finished scan's result is not delivered on its own here, so its result code and
        // intent are handed to the company screen by hand.
        shadowOf(screen).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals(scanned, text(screen, R.id.organization_code));
        save(screen);
        assertEquals(scanned, app.getOrganization().getOrganizationCode());
        returnTo(main);
        assertEquals(scanned, text(main, R.id.firm_code));
    }

    @Test
    public void checksAndTheBackendsRefusalKeepTheScreenAndTheSession() {
        String other = newPhone();
        backend.createUser(other, PASSWORD, "别家");
        // Built the same way as the typed code and registered to another user's organization, so
        // saving it again is refused.
        String taken = "91110000" + other.substring(1);
        backend.createOrganization(other, "别家公司", taken, 1);
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "赵六");
        signIn(phone, PASSWORD);
        AddInformationActivity screen = start(AddInformationActivity.class);
        String[][] cases = {{"", taken, "请输入企业名称"}, {"新建公司", "9111010812", "企业代码为18位统一社会信用代码"},
                {"新建公司", taken, "该统一社会信用代码已被使用"}};
        for (String[] c : cases) {
            type(screen, R.id.organization_name, c[0]);
            type(screen, R.id.organization_code, c[1]);
            click(screen, R.id.btn_submit);
            // Polls until the expected toast is the latest one, since the last case's toast comes
            // from the backend's answer.
            waitUntil(c[2], () -> c[2].equals(toast()));
        }
        assertFalse(screen.isFinishing());
        // No case saved anything, so the session still has no organization.
        assertNull(app.getOrganization());
    }
}
