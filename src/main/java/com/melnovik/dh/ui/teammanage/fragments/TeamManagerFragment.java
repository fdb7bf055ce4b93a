/*
 * Shows a list of team members built from generated sample data. onCreateView inflates the layout
 * and binds teamMember through ButterKnife. It then fills a TeamManagerMemberListAdapter with
 * twenty fake members from createMemberList and attaches it to the list. onDestroyView unbinds, so
 * the field no longer points at a destroyed view.
 */
package com.melnovik.dh.ui.teammanage.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseFragment;
import com.melnovik.dh.ui.teammanage.adapters.TeamManagerMemberListAdapter;
import com.melnovik.dh.ui.teammanage.beans.response.TeamMemberListResBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TeamManagerFragment extends BaseFragment {

    View rootView;

    @Bind(R.id.teamMember)
    ListView teamMember;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_teammanager_layout, null);
        // This must run before teamMember is used below. It assigns the field from rootView
        // through the generated ViewBinder.
        ButterKnife.bind(this, rootView);
        // The list is rebuilt on every onCreateView, so the random figures change each time the
        // view is recreated.
        TeamManagerMemberListAdapter adapter = new TeamManagerMemberListAdapter(getActivity(),
                createMemberList());
        teamMember.setAdapter(adapter);
        return rootView;
    }

    /**
     * 创建模拟数据
     */
    private List<TeamMemberListResBean.ResultJsonBean.DataBean.TeamDataBean> createMemberList(){
        // Builds 20 members, named by a fixed prefix plus the index 0 to 19. Doctor, patient and
        // sale counts are random in 0–999 and the offline count is in 0–99. Each member gets the
        // same fixed head image URL and its own WeekUpBean holding fresh random counts.
        List<TeamMemberListResBean.ResultJsonBean.DataBean.TeamDataBean> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            Random random = new Random();
            TeamMemberListResBean.ResultJsonBean.DataBean.TeamDataBean tdb
                    = new TeamMemberListResBean.ResultJsonBean.DataBean.TeamDataBean();
            tdb.setAssistantName("张三"+i);
            tdb.setDoctorNum(random.nextInt(1000));
            tdb.setPatientNum(random.nextInt(1000));
            tdb.setMedSaleNum(random.nextInt(1000));
            tdb.setOfflineNum(random.nextInt(100));
            tdb.setHeadUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000" +
                    "&sec=1508499107305&di=ffd4682134690612684c59fbf6d4c6f1&imgtype=0&" +
                    "src=http%3A%2F%2Fpic7.nipic.com%2F20100429%2F652184_104136073158_2.jpg");
            TeamMemberListResBean.ResultJsonBean.DataBean.TeamDataBean.WeekUpBean wub
                    =new TeamMemberListResBean.ResultJsonBean.DataBean.TeamDataBean.WeekUpBean();
            wub.setDoctorNum(random.nextInt(1000));
            wub.setPatientNum(random.nextInt(1000));
            wub.setMedSaleNum(random.nextInt(1000));
            tdb.setWeekUp(wub);
            list.add(tdb);
        }
        return list;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears teamMember through the binder's unbind, so the fragment does not keep the old
        // ListView after its view is gone.
        ButterKnife.unbind(this);
    }
}
