/*
 * Lets a user drag one editor piece at a time inside the owner's root view while keeping it from
 * settling on top of other pieces. On a down event the piece is selected, its start view and raw
 * touch positions are recorded in its PieceState tag, it is raised, and every other piece is
 * disabled. Move events shift it by the raw finger delta while tracking the last position that
 * overlaps nothing. Any other action ends the drag, snaps the piece back to that last free
 * position and gives the other pieces the owner's touch listener again.
 */
package app.gamepad;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melbero.cgxlib.inputs.TorlaLiaController;

import java.util.Iterator;

public final class TorlaLiaDragListener implements View.OnTouchListener {
    public final TorlaLiaController owner;
    public ImageView draggedView;
    public boolean dragging;

    public TorlaLiaDragListener(TorlaLiaController owner) {
        this.owner = owner;
        this.dragging = false;
        this.draggedView = null;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        String key = null;

        // Finds the touched piece's name by resolving each mapped id in the root view and
        // comparing the result with v.
        for (Iterator<String> it = this.owner.buttonCodeMap.keySet().iterator(); key == null && it.hasNext(); ) {
            String s = it.next();

            if (this.owner.rootView.findViewById((Integer) this.owner.buttonCodeMap.get(s)) == (ImageView) v)
                key = s;
        }

        // While one piece is being dragged, touches on any other view are refused.
        if (v != this.draggedView && this.dragging)
            return false;

        PieceState state = (PieceState) v.getTag();
        boolean findLast = false;

        // The default label comes before ACTION_MOVE, but cases match by label, so moves still
        // reach their own case. Down and move both continue to the movement code after the switch,
        // where a down has zero delta.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.owner.updateControls(2);
                if (this.owner.selectedView != null)
                    this.owner.applyStateColor(this.owner.selectedView, 1);
                this.owner.selectedView = this.draggedView = (ImageView) v;

                state.startViewX = v.getX();
                state.startViewY = v.getY();
                state.startRawX = event.getRawX();
                state.startRawY = event.getRawY();
                state.lastX = state.startViewX;
                state.lastY = state.startViewY;

                v.setZ(11.0f);

                this.owner.applyStateColor(v, 2);

                // Other pieces can't be touched while one is dragged
                for (int id : this.owner.pieceIds) {
                    View w = this.owner.rootView.findViewById(id);

                    if (w != v) {
                        w.setOnTouchListener(null);
                        w.setEnabled(false);
                    }
                }

                this.dragging = true;
            }
            break;

            default: {

                if (!this.dragging)
                    return false;

                if (this.owner.overlapView != null) {
                    this.owner.applyStateColor(this.owner.overlapView, 1);
                    this.owner.overlapView = null;
                }

                // On release the piece snaps to the last position found free, not to where the
                // finger stopped.
                state.currentX = state.lastX;
                state.currentY = state.lastY;

                v.setZ(10.0f);
                v.setX((float) state.currentX);
                v.setY((float) state.currentY);

                this.owner.updateControls(1);

                for (int id : this.owner.pieceIds) {
                    View w = this.owner.rootView.findViewById(id);

                    if (w != v) {
                        w.setOnTouchListener(this.owner.touchListener);
                        w.setEnabled(true);
                    }
                }

                this.dragging = false;
                return true;
            }

            case MotionEvent.ACTION_MOVE: {

                if (!this.dragging) {
                    return false;
                }
                // A locked piece keeps the event but does not move.
                if (state.locked)
                    return true;
            }
            break;
        }

        // Each axis is tested on its own, x with the old y and then y with the old x, so a blocked
        // diagonal can still slide along the free axis. Example: from (100,100), a delta of
        // +30,+20 that overlaps only horizontally leaves lastX at 100 and sets lastY to 120, then
        // retries (130,120) and takes x = 130 if that spot is free.
        double newX = state.startViewX + (event.getRawX() - state.startRawX);

        if (this.owner.overlapView != null)
            this.owner.applyStateColor(this.owner.overlapView, 1);
        this.owner.overlapView = this.owner.findOverlap((ImageView) v, newX, v.getY(), state.displayWidth, state.displayHeight);
        if (this.owner.overlapView == null)
            state.lastX = newX;
        else
            findLast = true;

        double newY = state.startViewY + (event.getRawY() - state.startRawY);

        this.owner.overlapView = this.owner.findOverlap((ImageView) v, v.getX(), newY, state.displayWidth, state.displayHeight);
        if (this.owner.overlapView == null) {
            state.lastY = newY;

            // Retry the horizontal move once the vertical one is free
            if (findLast) {
                this.owner.overlapView = this.owner.findOverlap((ImageView) v, newX, newY, state.displayWidth, state.displayHeight);
                if (this.owner.overlapView == null)
                    state.lastX = newX;
            }
        }

        if (this.owner.overlapView != null)
            this.owner.applyStateColor(this.owner.overlapView, 3);

        // The view follows the finger even into an overlap; only lastX and lastY stay at free
        // positions, so the piece jumps back on release.
        v.setX((float) newX);
        v.setY((float) newY);
        return true;
    }
}
