/*
 * An Img that also builds an Android Intent from a given Context.
 */
package ru.bravilor.data.oldapi.base;

import android.content.Context;
import android.content.Intent;

public interface ImgWithIntent extends Img{
    public Intent getIntent(Context context);
}
