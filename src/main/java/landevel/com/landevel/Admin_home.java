/*
 * Shows the admin home layout and adds no behaviour of its own.
 */
package landevel.com.landevel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Admin_home extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_home);
    }
}
