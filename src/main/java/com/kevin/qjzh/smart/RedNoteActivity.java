/*
 * Shows the red-packet explanation screen: it sets its layout, binds textView25 and sets the
 * toolbar title.
 */
package com.kevin.qjzh.smart;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RedNoteActivity extends BaseToolBarAppCompatActivity {

    @BindView(R.id.textView25)
    TextView textView25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_red_note);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

        setTitle("红包说明");
    }
}
