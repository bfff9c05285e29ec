/*
 * Sets up the main screen: it creates a DatabaseManager, schedules one delayed query of its data,
 * and attaches click listeners to the two buttons, with the delete button calling the manager's
 * deleteData.
 */
package main.sqlite.kevin.com.database;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.kevin.sqlite.database.DatabaseManager;

public class MainActivity extends Activity {

    private Button  deleteBtn = null;
    private Button  updateBtn = null;
    /**
     * Shared by the delayed query and the delete listener; stays null until createDataBase assigns
     * it.
     */
    DatabaseManager manager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        createDataBase();

        deleteBtn = (Button)findViewById(R.id.delBtn);
        deleteClick(deleteBtn);

        updateBtn = (Button)findViewById(R.id.updateBtn);
        updateClick(updateBtn);

    }

    private void createDataBase(){
        manager = new DatabaseManager(this);
        //创建完数据库之后，延迟3秒查询其中的数据
        //注意，在主线程中操作数据库，会影响UI的显示，所以通常将耗时操作放入线程中
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler was created on the main thread in onCreate, so this runs on that
                // thread about 3000 ms after posting.
                manager.queryData();
            }
        }, 3000);
    }

    private void deleteClick(View view){
        //调用删除操作
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the main thread once per click.
                manager.deleteData();
            }
        });
    }

    private void updateClick(View view){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
