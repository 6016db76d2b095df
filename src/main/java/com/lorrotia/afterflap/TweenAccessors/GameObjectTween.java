/*
 * Lets the tween engine animate a GameObject's alpha, position and scale through its public
 * fields. The engine calls getValues to learn the start values and how many there are, then calls
 * setValues on each step with interpolated values in the same slot order. Both switches must
 * therefore put each field in the same index.
 */
package com.lorrotia.afterflap.TweenAccessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.lorrotia.afterflap.GameObject;

public class GameObjectTween implements TweenAccessor<GameObject> {
    /**
     * These codes only need to differ from one another within this accessor.
     */
    public static final int XPOS  = 5;
    public static final int YPOS  = 6;

    public static final int ALPHA = 1;

    public static final int POS   = 2;
    public static final int SCALE = 3;
    public static final int ALPHA_POS = 4;

    @Override
    public int getValues(GameObject target, int tweenType, float[] returnValues) {

        // The return value is the number of slots filled. ALPHA_POS fills the most, three slots as
        // {alpha, x, y}, and an unknown type fills none and returns 0.
        switch(tweenType) {
  		case ALPHA:
                returnValues[0] = target.mAlpha;
            return 1;
  		case POS:
            returnValues[0] = target.mX;
            returnValues[1] = target.mY;
            return 2;
  		case SCALE:
            returnValues[0] = target.mScaleX;
            returnValues[1] = target.mScaleY;
            return 2;
  		case ALPHA_POS:
            returnValues[0] = target.mAlpha;
            returnValues[1] = target.mX;
            returnValues[2] = target.mY;
            return 3;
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
    public void setValues(GameObject target, int tweenType, float[] newValues) {
        switch(tweenType) {
  		case ALPHA:
              target.mAlpha = newValues[0];
              break;
  		case POS:
              target.mX = newValues[0];
              target.mY = newValues[1];
              break;
  		case SCALE:
              target.mScaleX = newValues[0];
              target.mScaleY = newValues[1];
              break;
  		// Alpha comes from slot 0 before x and y, matching getValues.
  		case ALPHA_POS:
              target.mAlpha = newValues[0];
              target.mX = newValues[1];
              target.mY = newValues[2];
              break;
  		case XPOS:
              target.mX = newValues[0];
              break;
  		case YPOS:
              target.mY = newValues[0];
              break;
          // An unknown type changes no field.
          default: break;
        }

    }

}
