/*
 * Handles a tap on a side menu grid cell. It disables the grid, stores the tapped index, closes
 * the sliding menu, hands the index to selectMenu and then calls updateMenuState.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class GridItemClickListener2 implements AdapterView.OnItemClickListener
{
    public final MispAndroid320 activity;

    public final GridView gridView;

    public GridItemClickListener2(MispAndroid320 obviVik, GridView gridView)
    {
        this.activity = obviVik;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j)
    {
        // Disabling the grid first stops further taps on it while this selection runs.
        this.gridView.setEnabled(false);
        this.activity.selectedMenuIndex = i;
        this.activity.menuVisible = false;
        this.activity.slidingMenu.closeMenu();
        this.activity.selectMenu(i);
        this.activity.updateMenuState();
    }
}
