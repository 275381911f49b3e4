/*
 * Makes swipe gestures move only a row's foreground layout while the item view stays in place.
 * Each selection, drawing and reset hook first checks whether the holder implements
 * IWithForegroundLayout and then passes that layout to ItemTouchHelper's default UI util. Other
 * holders fall back to the standard behaviour.
 */
package com.example.pepe.masstradeclient.utils;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe callback that moves only the row's foreground (IWithForegroundLayout), so the background
 * below it shows, and reports each finished swipe to the listener.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    private final RecyclerItemTouchHelperListener listener;

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true accepts any drag, although nothing is reordered here; this matters only
        // when dragDirs is non-zero.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A null holder, sent when the selection ends, fails the instanceof test, so nothing
        // happens then.
        if (viewHolder instanceof IWithForegroundLayout) {
            getDefaultUIUtil().onSelected(((IWithForegroundLayout) viewHolder).getForeGround());
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof IWithForegroundLayout) {
            // Only the foreground is translated, so the background behind it stays visible as the
            // row slides.
            getDefaultUIUtil().onDraw(c, recyclerView, ((IWithForegroundLayout) viewHolder).getForeGround(), dX, dY, actionState, isCurrentlyActive);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof IWithForegroundLayout) {
            getDefaultUIUtil().onDrawOver(c, recyclerView, ((IWithForegroundLayout) viewHolder).getForeGround(), dX, dY, actionState, isCurrentlyActive);
        } else {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof IWithForegroundLayout) {
            // Resets the foreground's translation after a swipe or a cancel, so a recycled row
            // does not stay shifted.
            getDefaultUIUtil().clearView(((IWithForegroundLayout) viewHolder).getForeGround());
        } else {
            super.clearView(recyclerView, viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can be NO_POSITION (-1) if the adapter changed in the meantime; the
        // listener receives that value unchanged.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
}
