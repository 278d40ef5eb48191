/*
 * Shows a list of subscribed users, with an empty view when there are none. The list is built in
 * onActivityCreated from UserEntity objects created in memory, not loaded from storage or the
 * network.
 */
package com.dalvinia.photograph.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.SubUserAdapter;

import java.util.ArrayList;

public class SubsUserFragment extends Fragment{

    private LinearLayout emptyLayout;
    private ListView sub_user_list;
    private SubUserAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_user, null);
        sub_user_list = (ListView) view.findViewById(R.id.sub_user_list);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        adapter = new SubUserAdapter(getActivity());
        sub_user_list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<UserEntity> list = new ArrayList<>();
        // Creates nine entries, indices 0 to 8, each named with a fixed prefix followed by its
        // index.
        for (int i = 0;i < 9; i ++){
            UserEntity userEntity = new UserEntity();
            userEntity.setUsername("张三" + i);
            list.add(userEntity);
        }
        // When rows are present, the empty layout is hidden and the adapter is filled; otherwise
        // only the empty layout is shown.
        if (list != null && list.size() > 0){
            emptyLayout.setVisibility(View.GONE);
            adapter.setData(list);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }
}
