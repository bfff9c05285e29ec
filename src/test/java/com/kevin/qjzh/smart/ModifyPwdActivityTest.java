/*
 * Checks ModifyPwdActivity's local input checks. The old and new passwords must be filled, and the
 * two new entries must match. A valid set then produces no toast, starts no screen and does not
 * finish the activity within this test.
 */
package com.kevin.qjzh.smart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ModifyPwdActivityTest extends AccountTest {

    @Test
    public void checksTheThreeEntries() {
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        assertEquals("修改密码", text(modify, R.id.navigateTitle));
        type(modify, R.id.firstPwdEditEdt, "old123");
        type(modify, R.id.secondPwdEdit, "new123");
        // With the third field still empty, the empty-fields toast comes first.
        tap(modify, R.id.finishBtn);
        assertEquals("旧密码或者新密码不能空", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.thirdPwdEdit, "new124");
        tap(modify, R.id.finishBtn);
        assertEquals("两次输入的新密码不一致!", ShadowToast.getTextOfLatestToast());

        // Clearing the toasts lets the null check below show that the valid set raised none of its
        // own.
        ShadowToast.reset();
        type(modify, R.id.thirdPwdEdit, "new123");
        tap(modify, R.id.finishBtn);
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(modify).getNextStartedActivity());
        assertFalse(modify.isFinishing());
    }
}
