package com.melvalia.xmeet.mvpframework.network.entity;

/**
 * Carries no payload. Every instance is built with the same fixed arguments, passed to the parent
 * constructor.
 */
public final class FunmeApiEmptyResponse<T> extends FunmeApiResponse<T> {

    public FunmeApiEmptyResponse() {
        // 所有字段使用父类的默认值
        super();
    }
}
