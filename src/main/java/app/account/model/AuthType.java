/*
 * Two authorization kinds, each carrying its own name as its code string.
 */
package app.account.model;

/**
 * 授权类型
 */
public enum AuthType {

    REGISTER("REGISTER"), LOGIN("LOGIN");
    public final String code;

    AuthType(String code){
        this.code = code;
    }
}
