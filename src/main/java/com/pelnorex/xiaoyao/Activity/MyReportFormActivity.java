/*
 * Shows a grid of five report shortcuts and opens the matching report screen when one is tapped.
 * getData turns the parallel arrays of icons, labels and colours into one map per cell in
 * data_list, which ReportAdapter displays. The list nam maps each grid position to the activity
 * class to launch, so all four sequences must keep the same order and length.
 */
package com.pelnorex.xiaoyao.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnorex.xiaoyao.Adapter.ReportAdapter;
import com.pelnorex.xiaoyao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReportFormActivity extends Activity {

    private TextView tiliteText;
    private ImageView imgBack;
    private ImageView imgHistory;
    private GridView gview;

    //GridView显示的图标、名称和文字颜色
    private int icons[] = {
            R.drawable.report0,
            R.drawable.report1,
            R.drawable.report2,
            R.drawable.report3,
            R.drawable.report4
    };
    /**
     * Labels are matched to icons and colours by index.
     */
    private String iconName[]={"考勤统计", "销售费用表", "团队业务统计表", "周报报表","月报报表"};
    private int[] textColor = {R.color.green,R.color.ban_rea,R.color.login_bg,R.color.bar_huang_color,R.color.ranking_list_one_color};
    /**
     * One map per grid cell, keyed "image", "text" and "cloro", handed to ReportAdapter.
     */
    private List<Map<String,Object>> data_list;
    private ReportAdapter reportAdapter;

    /**
     * Target activities indexed by grid position; positions 3 and 4 both open WeeklyTableActivity.
     */
    private List<Class<?>> nam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_report_form_activity);

        topBarInit();

        /**页面主代码**/
        nam = new ArrayList<Class<?>>();
        // 类的添加顺序需与图标顺序一致
        nam.add(CheckTableActivity.class);
        nam.add(SaleCostTableActivity.class);
        nam.add(TeamAchievementTrackTableActivity.class);
        nam.add(WeeklyTableActivity.class);
        nam.add(WeeklyTableActivity.class);

        gview = (GridView) findViewById(R.id.gridview);
        // A transparent selector removes the grid's highlight when a cell is pressed.
        gview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        data_list = new ArrayList<Map<String, Object>>();

        // Must run after data_list is created and before the adapter is built; the return value is
        // not needed because it is that same list.
        getData();

        reportAdapter = new ReportAdapter(data_list, this);
        gview.setAdapter(reportAdapter);
        gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position is passed as "id", so the two cells that open WeeklyTableActivity
                // differ only by this extra, 3 or 4.
                bundle.putInt("id", position);
                Intent intent = new Intent(MyReportFormActivity.this, nam.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Appends rather than replaces, so a second call would duplicate all five cells; iconName and
     * textColor must be at least as long as icons, or the indexing throws.
     */
    public List<Map<String, Object>> getData() {
        //cion和iconName的长度是相同的，这里任选其一都可以
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icons[i]);
            map.put("text", iconName[i]);
            map.put("cloro",textColor[i]);
            data_list.add(map);
        }
        return data_list;
    }

    private void topBarInit()
    {
        tiliteText = (TextView) findViewById(R.id.top_bar_name);
        tiliteText.setText("我的报表");
        imgHistory = (ImageView) findViewById(R.id.top_img_history);
        // While GONE the icon gets no taps, so its listener, which would reopen this screen, does
        // not run.
        imgHistory.setVisibility(View.GONE);
        imgHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyReportFormActivity.this, MyReportFormActivity.class);
                startActivity(intent);
            }
        });

        imgBack = (ImageView) findViewById(R.id.top_back_img);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyReportFormActivity.this.finish();
            }
        });
    }
}
