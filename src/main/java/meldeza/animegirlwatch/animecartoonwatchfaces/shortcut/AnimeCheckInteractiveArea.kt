/*
 * A rectangular touch zone named by a key string. setTouchAreaPositions sets its centre and
 * half-size from a scale, and isInTouchArea then hit-tests screen points against that box.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.shortcut

import android.content.Context

class AnimeCheckInteractiveArea {
    var mPX = 0f
    var mPY = 0f
    var mTAreaW = 0f
    var mTAreaH = 0f
    var mKeyValue: String
    val mTPosX = -1f
    val mTPosY = -1f


    constructor(context: Context, keyValue: String) {
        mKeyValue = keyValue
    }


    /**
     * Returns true when the point lies within mTAreaW of mPX horizontally and within mTAreaH of
     * mPY vertically, with the edges counted as inside. For example, a centre of (200,200) at
     * half-size 75 accepts x and y from 125 to 275.
     */
    fun isInTouchArea(sPosX: Int, sPosY: Int): Boolean {
        if (mTPosX == -1f) {
            if (!(sPosX.toFloat() > mPX + mTAreaW || sPosX.toFloat() < mPX - mTAreaW)) {
                if (!(sPosY.toFloat() > mPY + mTAreaH || sPosY.toFloat() < mPY - mTAreaH)) {
                    return true
                }
            }
            return false
        } else {
            if (!(sPosX.toFloat() > mTPosX + mTAreaW || sPosX.toFloat() < mTPosX - mTAreaW)) {
                if (!(sPosY.toFloat() > mTPosY + mTAreaH || sPosY.toFloat() < mTPosY - mTAreaH)) {
                    return true
                }
            }
            return false
        }
    }


    /**
     * The half-size is 50 scaled and is the same on both axes. A scale of 1.5 gives 75 each way,
     * so the box is 150 wide.
     */
    fun setTouchAreaPositions(x: Float, y: Float, scale: Float) {
        mPX = x
        mPY = y
        mTAreaW = 50 * scale
        mTAreaH = mTAreaW
    }
}
