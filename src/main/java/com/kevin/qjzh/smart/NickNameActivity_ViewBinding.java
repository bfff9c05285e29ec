/*
 * After the base activity lookups, fetches nicknameEdt by id as a required EyeEditText; unbind
 * clears that field after the base unbind has run.
 */
package com.kevin.qjzh.smart;

import butterknife.internal.Finder;

import com.kevin.qjzh.smart.view.EyeEditText;

public class NickNameActivity_ViewBinding<T extends NickNameActivity> extends BaseToolBarAppCompatActivity_ViewBinding<T> {
  public NickNameActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.nicknameEdt = finder.findRequiredViewAsType(source, R.id.nicknameEdt, "field 'nicknameEdt'", EyeEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.nicknameEdt = null;
  }
}
