/*
 * Signs in as an admin, opens About from the My tab and checks the version label. It then opens
 * the contact sheet, checks that its call button starts a dial intent, cancels the sheet, and
 * opens the privacy policy.
 */
package com.caltavan.app.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.login.activity.ServiceAgreementActivity;

import org.junit.Test;

/** About shows the version; the contact sheet dials; the privacy policy opens. */
public class AboutUsActivityTest extends JobTestBase {

    @Test
    public void showsVersionContactSheetDialsAndPrivacyPolicyOpens() {
        MainActivity main = signInAsAdmin(newPhone());
        click(main, R.id.rl_about_us);
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals("版本 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        click(about, R.id.rl_contact_us);
        click(about, R.id.call_phone);
        // The dial intent is taken from the application shadow's queue of started activities, so
        // no dialer actually runs.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());
        click(about, R.id.cancel_call);
        // Once cancelled, the sheet's views have left the hierarchy, so the lookup returns null.
        assertNull(about.findViewById(R.id.call_phone));

        click(about, R.id.personal_information_set);
        ServiceAgreementActivity policy = next(ServiceAgreementActivity.class);
        // The default of 0 would mean the extra is absent; 2 is the privacy-policy type the
        // agreement screen expects.
        assertEquals(2, policy.getIntent().getIntExtra("type", 0));
    }
}
