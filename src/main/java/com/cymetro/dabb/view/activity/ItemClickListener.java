/*
 * Handles a tap in ViewGroupchatList's member list: the first selected user whose Firestore token
 * equals the tapped one is dropped from selectedUsers, its token leaves the shared
 * AppState.selectedTokens, and setupAdapter redraws the list; a token matching nobody changes
 * nothing.
 */
package com.cymetro.dabb.view.activity;

import com.cymetro.dabb.model.MapData;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.jvm.internal.Intrinsics;

import state.AppState;

public final class ItemClickListener extends FunctionReferenceImpl implements Function1 {
    public ItemClickListener(Object receiver) {
        // The activity is the bound receiver that invoke casts back to reach its list and
        // setupAdapter.
        super(1, receiver, ViewGroupchatList.class, "onItemClicked", "onItemClicked(Lcom/cymetro/dabb/model/MapData;)V", 0);
    }

    @Override
    public Object invoke(Object clicked) {
        return invoke((MapData) clicked);
    }

    public Unit invoke(MapData clicked) {
        Intrinsics.checkNotNullParameter(clicked, "p0");
        ViewGroupchatList activity = (ViewGroupchatList) this.receiver;
        Iterator<MapData> iterator = activity.selectedUsers.iterator();

        while (iterator.hasNext()) {
            MapData user = iterator.next();
            if (Intrinsics.areEqual(clicked.getFireStoreToken(), user.getFireStoreToken())) {
                activity.selectedUsers.remove(user);
                ArrayList<String> tokens = AppState.selectedTokens;
                TypeIntrinsics.asMutableCollection(tokens).remove(user.getFireStoreToken());
                activity.setupAdapter();
                // Breaking right after the removal stops the iterator from advancing over the
                // changed list, which would throw ConcurrentModificationException.
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
