/*
 * Lets the tween engine move a TextGameObject through its public mX and mY fields. getValues
 * reports the start values and their count, and setValues applies each interpolated step using the
 * same slot order.
 */
package com.lorrotia.afterflap.TweenAccessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.lorrotia.afterflap.TextGameObject;

public class TextObjectTween implements TweenAccessor<TextGameObject> {
    public static final int XPOS  = 0;
    public static final int YPOS  = 1;

    public static final int POS   = 2;

    @Override
    public int getValues(TextGameObject target, int tweenType, float[] returnValues) {

        // POS puts x in slot 0 and y in slot 1 and returns 2. An unknown type returns 0 and leaves
        // the array untouched.
        switch(tweenType) {
  		case POS:
            returnValues[0] = target.mX;
            returnValues[1] = target.mY;
            return 2;
  		case XPOS:
            returnValues[0] = target.mX;
            return 1;
  		case YPOS:
            returnValues[0] = target.mY;
            return 1;
        default: return 0;
        }
    }

    @Override
    public void setValues(TextGameObject target, int tweenType, float[] newValues) {
        switch(tweenType) {
  		case POS:
              target.mX = newValues[0];
              target.mY = newValues[1];
              break;
  		case XPOS:
              target.mX = newValues[0];
              break;
  		case YPOS:
              target.mY = newValues[0];
              break;
          // An unknown type leaves the object unchanged.
          default: break;
        }

    }

}
