package com.cymetro.dabb.view.activity;

import com.cymetro.dabb.model.MapData;

import fd.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import pd.Function1;

import qd.TypeIntrinsics;
import qd.i_2;

import v.Intrinsics;

import z3.AppState;

/**
 * Removes a clicked user from the group selection on ViewGroupchatList.
 */
public final class ItemClickListener extends i_2 implements Function1<MapData, Unit> {
    public ItemClickListener(Object receiver) {
        super(1, receiver, ViewGroupchatList.class, "onItemClicked", "onItemClicked(Lcom/cymetro/dabb/model/MapData;)V", 0);
    }

    @Override
    public Unit invoke(MapData clicked) {
        Intrinsics.n(clicked, "p0");
        ViewGroupchatList activity = (ViewGroupchatList) this.l;
        Iterator<MapData> iterator = activity.selectedUsers.iterator();

        while (iterator.hasNext()) {
            MapData user = iterator.next();
            if (Intrinsics.h(clicked.getFireStoreToken(), user.getFireStoreToken())) {
                // Removal goes through the list rather than the iterator. The break right after
                // keeps this from tripping a concurrent modification error; only the first
                // matching token is removed.
                activity.selectedUsers.remove(user);
                ArrayList<String> tokens = AppState.selectedTokens;
                // The token is also dropped from the shared selection so the add and save checks
                // see the removal.
                TypeIntrinsics.a(tokens).remove(user.getFireStoreToken());
                activity.setupAdapter();
                break;
            }
        }

        return Unit.a;
    }
}
