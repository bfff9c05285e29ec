/*
 * Extends the base toolbar activity's binding to also bind ModifyPwdActivity's three password
 * fields and its finish button. The constructor runs the parent binding first, then looks up these
 * views by id and routes the finish button's debounced clicks to onViewClicked. unbind runs the
 * parent's unbind before it clears this class's fields and listener.
 */
package com.kevin.qjzh.smart;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
    private View view2131689711;

    public ModifyPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        View view;
        target.firstPwdEditEdt = finder.findRequiredViewAsType(source, R.id.firstPwdEditEdt, "field 'firstPwdEditEdt'", EditText.class);
        target.secondPwdEdit = finder.findRequiredViewAsType(source, R.id.secondPwdEdit, "field 'secondPwdEdit'", EditText.class);
        target.thirdPwdEdit = finder.findRequiredViewAsType(source, R.id.thirdPwdEdit, "field 'thirdPwdEdit'", EditText.class);
        // finishBtn serves both as a field and as a click source, so it is found once, cast for
        // the field and kept in view2131689711 for unbind.
        view = finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onViewClicked'");
        target.finishBtn = finder.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
        view2131689711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind, so the lines below do not depend on this.target
        // after the parent's unbind has run.
        T target = this.target;

        super.unbind();

        target.firstPwdEditEdt = null;
        target.secondPwdEdit = null;
        target.thirdPwdEdit = null;
        target.finishBtn = null;

        // Detaching the listener drops its reference to target, so the button no longer keeps the
        // activity reachable.
        view2131689711.setOnClickListener(null);
        view2131689711 = null;

    }
}
