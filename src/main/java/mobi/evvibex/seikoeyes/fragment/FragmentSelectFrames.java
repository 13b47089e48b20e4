/*
 * Shows frames in a grid and lets the user toggle each one selected or unselected. setDate takes a
 * frame list and a list of ids, keeps only frames with iStatus 1, and marks those whose id is in
 * the id list. Each tap flips the tapped frame's isSelect flag, passes every frame to the hosting
 * SelectFramesAct, and refreshes the adapter. The hosting activity must be a SelectFramesAct, or
 * the cast in the click handler fails.
 */
package mobi.evvibex.seikoeyes.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.SelectFramesAct;
import mobi.evvibex.seikoeyes.adapter.SelectFramesAdapter;
import mobi.evvibex.seikoeyes.base.BaseFragment;
import mobi.evvibex.seikoeyes.entity.Frames;

public class FragmentSelectFrames extends BaseFragment {
    /**
     * Frames backing the grid; each one's isSelect is 1 when selected and 0 otherwise.
     */
    private List<Frames> list = new ArrayList<>();
    private SelectFramesAdapter adapter;
    @Bind(R.id.lv_select_frames)
    GridView lvSelectFrames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(inflater, R.layout.fg_select_frames);
        ButterKnife.bind(this, contentView);
        Init();
        return contentView;
    }

    private void Init() {
        // The adapter is built over the list held at this moment.
        adapter = new SelectFramesAdapter(list,getActivity());
        lvSelectFrames.setAdapter(adapter);
        lvSelectFrames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped position toggles: 1 becomes 0, anything else becomes 1. Every
                // frame, tapped or not, is then handed to the activity, so a list of n frames
                // makes n calls per tap.
                for (int j=0;j<list.size();j++) {
                    if(position==j){
                        if(list.get(j).isSelect==1){
                            list.get(j).isSelect =0;
                        }else{
                            list.get(j).isSelect =1;
                            Log.e("content", "" + list.get(j).id);
                        }
                    }
                    ((SelectFramesAct) getActivity()).setListSelectFrames(list.get(j));
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**设置数据*/
    public void setDate(List<Frames> list_f,List<Integer> list_i){
        // Frames whose iStatus is not 1 are dropped; for example statuses [1, 0, 1] keep the first
        // and third.
        List<Frames> list2=new ArrayList<>();
        for (int i=0;i<list_f.size();i++){
            if(list_f.get(i).iStatus==1){
                list2.add(list_f.get(i));
            }
        }
        list= list2;
        // Ids are compared against each kept frame, so an id matching no kept frame changes
        // nothing, and a repeated id just sets the same flag again.
        for (int i=0;i<list_i.size();i++) {
            for (int j=0;j<list2.size();j++) {
               if(list2.get(j).id==list_i.get(i)){
                   list2.get(j).isSelect=1;
               }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
