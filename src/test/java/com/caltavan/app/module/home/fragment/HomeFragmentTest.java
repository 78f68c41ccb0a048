/*
 * Checks the home tab's category list after signing in. Each category gets a tile whose tap opens
 * registration for it, and a final tile opens the add-category screen with the organization id.
 * The header shows the company name and a prompt. Without a company the list is empty and both
 * texts change; with a company but no categories only the add tile remains.
 */
package com.caltavan.app.module.home.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavan.app.JobTestBase;
import com.caltavan.app.R;
import com.caltavan.app.module.MainActivity;
import com.caltavan.app.module.connect.activity.MyPrinterActivity;
import com.caltavan.app.module.home.activity.AddWastecategoryActivity;
import com.caltavan.app.module.home.activity.WasteInformationActivity;

import org.junit.Test;

/** The home tab lists the organization's categories; each tile opens its screen. */
public class HomeFragmentTest extends JobTestBase {

    /**
     * Waits for the adapter to reach the expected count, then idles so the view holders are laid
     * out before a test looks them up.
     */
    private static RecyclerView loaded(MainActivity main, int tiles) {
        RecyclerView list = main.findViewById(R.id.rvWasteType);
        waitUntil("the categories", () -> list.getAdapter().getItemCount() == tiles);
        idle();
        return list;
    }

    @Test
    public void listsTheCategoriesAndATapOpensTheirRegistration() {
        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "张三");
        int org = backend.createOrganization(phone, "首页公司", "91110000" + phone.substring(1), 1);
        backend.addWaste(org, "废矿物油", "900-214-08", 2, 3);
        backend.addWaste(org, "废活性炭", "900-039-49", 2, 1);
        MainActivity main = signIn(phone, PASSWORD);
        // Two categories plus the add tile make three items.
        RecyclerView list = loaded(main, 3);
        assertEquals("首页公司", text(main, R.id.company_name));
        assertEquals("选择废物类别，登记产废信息", text(main, R.id.list_prompt));
        // Position 1 holds the second category added.
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvWasterName);
        assertEquals("废活性炭", name.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        WasteInformationActivity register = next(WasteInformationActivity.class);
        assertEquals("废活性炭(900-039-49)", text(register, R.id.waste_name));

        // The last position is the add tile, which carries the organization id instead of opening
        // registration.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AddWastecategoryActivity add = next(AddWastecategoryActivity.class);
        assertEquals(org, add.getIntent().getIntExtra("OrganizationId", 0));

        click(main, R.id.iv_device_list);
        next(MyPrinterActivity.class);
    }

    @Test
    public void withoutCategoriesOnlyTheAddTileAndWithoutCompanyOnlyThePrompt() {
        String loner = newPhone();
        backend.createUser(loner, PASSWORD, "李四");
        MainActivity main = signIn(loner, PASSWORD);
        assertEquals("未添加企业信息", text(main, R.id.company_name));
        assertEquals("请先在“我的”中添加企业信息", text(main, R.id.list_prompt));
        // Without a company the count is read at once, with no wait, and is zero.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rvWasteType)).getAdapter().getItemCount());

        String phone = newPhone();
        backend.createUser(phone, PASSWORD, "张三");
        backend.createOrganization(phone, "空公司", "91110000" + phone.substring(1), 1);
        main = signIn(phone, PASSWORD);
        // An organization with no categories still shows the add tile, so the count is one.
        loaded(main, 1);
        assertEquals("暂无废物类别，请先添加废物类别", text(main, R.id.list_prompt));
    }
}
