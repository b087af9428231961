/*
 * Inherits all FileProvider behaviour unchanged, under a class name of its own.
 */
package com.melvalia.xmeet.mvpframework.utils;

import androidx.core.content.FileProvider;

public final class FunmeFileeProvider extends FileProvider {

}
