package com.kevin.qjzh.smart;

import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README: runs the launcher in Robolectric against the stand-in server
 * and writes a PNG of each screen it opens to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram extends AppTest {

    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        String[] names = {"home_tab0_wifi", "home_tab1_guide", "home_tab2_shopping", "home_tab3_settings"};
        for (int i = 0; i < names.length; i++) {
            home.setTabItem(i);
            settle();
            System.out.println("screen: " + saveScreen(home, names[i]));
        }
    }
}
