/*
 * Sets one axis of a view's pivot point, the centre used for scaling and rotation. pivotValue is a
 * pixel offset, or -1 for the middle or -2 for the far edge of that axis; the two nested enums
 * build the three usual pivots for each axis. applyPivot reads the view's size each time it runs,
 * so it follows resizes but gives 0 for a view that has not been measured yet.
 */
package com.obralix.wallpaper.ui.custom;

import android.view.View;
import android.widget.LinearLayout;

public class Pivot {
    /**
     * Expected to be LinearLayout.HORIZONTAL or VERTICAL; with any other value applyPivot does
     * nothing.
     */
    private int axis;
    private int pivotValue;

    public Pivot(int axis, int pivotValue) {
        this.axis = axis;
        this.pivotValue = pivotValue;
    }

    /**
     * Apply the pivot to a view
     */
    public void applyPivot(View view) {
        if (axis == LinearLayout.HORIZONTAL) {
            switch (pivotValue) {
                case -2:
                    // Example on a 400 px wide view: -2 gives 400, -1 gives 200, and 50 is used as
                    // 50.
                    view.setPivotX(view.getWidth());
                    break;
                case -1:
                    view.setPivotX(view.getWidth() * 0.5f);
                    break;
                default:
                    view.setPivotX(pivotValue);
                    break;
            }
        } else if (axis == LinearLayout.VERTICAL) {
            switch (pivotValue) {
                case -2:
                    view.setPivotY(view.getHeight());
                    break;
                case -1:
                    view.setPivotY(view.getHeight() * 0.5f);
                    break;
                default:
                    view.setPivotY(pivotValue);
                    break;
            }
        }
    }

    /**
     * Each call to createPivot returns a new Pivot, so instances are never shared between callers.
     */
    public enum HorizontalPivot {
        LEFT {
            @Override
            public Pivot createPivot() {
                return new Pivot(LinearLayout.HORIZONTAL, 0);
            }
        },
        CENTER {
            @Override
            public Pivot createPivot() {
                return new Pivot(LinearLayout.HORIZONTAL, -1);
            }
        },
        RIGHT {
            @Override
            public Pivot createPivot() {
                return new Pivot(LinearLayout.HORIZONTAL, -2);
            }
        };

        public abstract Pivot createPivot();
    }

    public enum VerticalPivot {
        TOP {
            @Override
            public Pivot createPivot() {
                return new Pivot(LinearLayout.VERTICAL, 0);
            }
        },
        CENTER {
            @Override
            public Pivot createPivot() {
                return new Pivot(LinearLayout.VERTICAL, -1);
            }
        },
        BOTTOM {
            @Override
            public Pivot createPivot() {
                return new Pivot(LinearLayout.VERTICAL, -2);
            }
        };

        public abstract Pivot createPivot();
    }
}
