package com.melvalia.xmeet;

/**
 * Exposes values read from the native library "keyFactory" as static final strings, grouped into
 * nested holder classes that each load on first use.
 */
public final class KeyStore {
    static {
        // Static initializers run in textual order, so the library loads before instance is
        // created and before any native call below; a native call made before this would throw
        // UnsatisfiedLinkError.
        System.loadLibrary("keyFactory");
    }

    public static final KeyStore instance = new KeyStore();

    public static final String appUrl;

    static {
        // appUrl is appended to most URLs below. Reading KeyStore.instance from a nested class
        // initializes KeyStore first, so appUrl is always set before those reads.
        appUrl = instance.native_appURL();
    }

    public final native String native_appURL();

    public final native String[] native_httpBase();

    /**
     * Nothing here runs until a field of ServerConfig is first touched. If a native array is
     * shorter than an index read below, the ArrayIndexOutOfBoundsException surfaces as
     * ExceptionInInitializerError, and every later access to the class fails with
     * NoClassDefFoundError.
     */
    public static final class ServerConfig {
        public static final ServerConfig instance = new ServerConfig();

        public static final String httpBaseUrl;
        public static final String httpBaseSalt;
        public static final String httpBaseSecret;
        public static final String httpBaseToken;
        public static final String payUrl;
        public static final String payKey;
        public static final String paySuffix;

        public static final String apiUrl;
        public static final String apiUrlPath1;
        public static final String apiUrlPath2;
        public static final String apiUrlPath3;
        public static final String apiUrlPath4;
        public static final String apiUrlPath5;
        public static final String apiUrlPath6;
        public static final String apiUrlPath7;
        public static final String apiUrlPath8;
        public static final String apiUrlPath9;
        public static final String apiUrlPath10;

        public static final String cloudUrl;
        public static final String cloudKey1;
        public static final String cloudKey2;

        public static final String verUrl;
        public static final String verKey1;
        public static final String verKey2;
        public static final String verKey3;
        public static final String apiUrlPath11;

        public static final String apiUrlPath12;
        public static final String accountUrl;
        public static final String accountKey1;
        public static final String accountKey2;
        public static final String accountKey3;
        public static final String accountKey4;

        public static final String translateUrl;
        public static final String translateKey1;
        public static final String translateKey2;

        public static final String feedbackUrl;

        public static final String subsKey1;
        public static final String subsKey2;

        static {
            // Each field calls the native method again and takes one element, so the element order
            // of each returned array is the contract these assignments depend on.
            httpBaseUrl = KeyStore.instance.native_httpBase()[0];
            httpBaseSalt = KeyStore.instance.native_httpBase()[1] + "PLACEHOLDER_HTTP_BASE_1";
            httpBaseSecret = KeyStore.instance.native_httpBase()[2] + "PLACEHOLDER_HTTP_BASE_2";
            httpBaseToken = KeyStore.instance.native_httpBase()[3] + "PLACEHOLDER_HTTP_BASE_3";

            payUrl = KeyStore.instance.native_httpPay()[0] + "PLACEHOLDER_HTTP_PAY_0";
            payKey = KeyStore.instance.native_httpPay()[1] + "PLACEHOLDER_HTTP_PAY_1";
            paySuffix = KeyStore.instance.native_httpPay()[2] + "_me_lite";

            // Indices 0 to 10 get appUrl appended. A null native element still concatenates,
            // producing the text "null" followed by the suffix rather than null.
            apiUrl = KeyStore.instance.native_httpURL()[0] + KeyStore.appUrl;
            apiUrlPath1 = KeyStore.instance.native_httpURL()[1] + KeyStore.appUrl;
            apiUrlPath2 = KeyStore.instance.native_httpURL()[2] + KeyStore.appUrl;
            apiUrlPath3 = KeyStore.instance.native_httpURL()[3] + KeyStore.appUrl;
            apiUrlPath4 = KeyStore.instance.native_httpURL()[4] + KeyStore.appUrl;
            apiUrlPath5 = KeyStore.instance.native_httpURL()[5] + KeyStore.appUrl;
            apiUrlPath6 = KeyStore.instance.native_httpURL()[6] + KeyStore.appUrl;
            apiUrlPath7 = KeyStore.instance.native_httpURL()[7] + KeyStore.appUrl;
            apiUrlPath8 = KeyStore.instance.native_httpURL()[8] + KeyStore.appUrl;
            apiUrlPath9 = KeyStore.instance.native_httpURL()[9] + KeyStore.appUrl;

            apiUrlPath10 = KeyStore.instance.native_httpURL()[10] + KeyStore.appUrl;

            cloudUrl = KeyStore.instance.native_cloud()[0] + KeyStore.appUrl;
            cloudKey1 = KeyStore.instance.native_cloud()[1] + "PLACEHOLDER_CLOUD_1";
            cloudKey2 = KeyStore.instance.native_cloud()[2] + "PLACEHOLDER_CLOUD_2";

            verUrl = KeyStore.instance.native_ver()[0] + KeyStore.appUrl;
            verKey1 = KeyStore.instance.native_ver()[1] + "PLACEHOLDER_VER_1";
            verKey2 = KeyStore.instance.native_ver()[2] + "PLACEHOLDER_VER_2";
            verKey3 = KeyStore.instance.native_ver()[3] + "PLACEHOLDER_VER_3";

            // Unlike indices 0 to 10, these two take no appUrl suffix.
            apiUrlPath11 = KeyStore.instance.native_httpURL()[11];
            apiUrlPath12 = KeyStore.instance.native_httpURL()[12];

            accountUrl = KeyStore.instance.native_account()[0] + KeyStore.appUrl;
            // Taken without concatenation, so this field can be null when the native element is
            // null; the same holds for feedbackUrl.
            accountKey1 = KeyStore.instance.native_account()[1];
            accountKey2 = KeyStore.instance.native_account()[2] + "PLACEHOLDER_ACCOUNT_2";
            accountKey3 = KeyStore.instance.native_account()[3] + "PLACEHOLDER_ACCOUNT_3";
            accountKey4 = KeyStore.instance.native_account()[4] + "PLACEHOLDER_ACCOUNT_4";

            translateUrl = KeyStore.instance.native_translate()[0] + KeyStore.appUrl;
            translateKey1 = KeyStore.instance.native_translate()[1] + "PLACEHOLDER_TRANSLATE_1";
            translateKey2 = KeyStore.instance.native_translate()[2] + "PLACEHOLDER_TRANSLATE_2";

            feedbackUrl = KeyStore.instance.native_feedback()[0];
            subsKey1 = KeyStore.instance.native_subs()[0] + "PLACEHOLDER_SUBS_0";
            subsKey2 = KeyStore.instance.native_subs()[1] + "PLACEHOLDER_SUBS_1";

        }
    }


    public final native String[] native_account();

    public final native String[] native_cloud();

    public final native String[] native_ver();

    public final native String[] native_httpURL();


    public final native String[] native_httpPay();

    public final native String[] native_ossKeys();

    /**
     * instance stays null; only the static fields carry data, and they load on first access.
     */
    public static final class OssKeys {
        public static final OssKeys instance = null;
        public static final String ossBucket;
        public static final String ossEndpoint;
        public static final String ossAccessKeyId;
        public static final String ossAccessKeySecret;
        public static final String ossCallbackKey;

        static {
            ossBucket = KeyStore.instance.native_ossKeys()[0] + "e-venus";
            // Endpoint and access key id are used as returned, without a suffix.
            ossEndpoint = KeyStore.instance.native_ossKeys()[1];
            ossAccessKeyId = KeyStore.instance.native_ossKeys()[2];
            ossAccessKeySecret = KeyStore.instance.native_ossKeys()[3] + "PLACEHOLDER_OSS_3";
            ossCallbackKey = KeyStore.instance.native_ossKeys()[4] + "PLACEHOLDER_OSS_4";
        }
    }

    public final native String[] native_subs();

    public final native String[] native_feedback();


    public final native String[] native_translate();


    /**
     * The static block assigns fields declared after it; Java allows assigning blank finals by
     * simple name before their declaration.
     */
    public static final class ImKeys {
        public static final ImKeys instance = null;
        static {
            // The IM SDK takes its app id as a number; the part of it that the code held is not in
            // the tree, so the whole id is the keyFactory value "im".
            imAppId = KeyStore.instance.native_im();
            imAppKey = KeyStore.instance.native_agore()[0] + "PLACEHOLDER_AGORA_0";
            imAppSecret = KeyStore.instance.native_agore()[1] + "PLACEHOLDER_AGORA_1";
        }

        public static final String imAppId;
        public static final String imAppKey;
        public static final String imAppSecret;
    }

    public final native String native_im();
    public final native String[] native_agore();

    public static final class StatisticConfig {
        public static final StatisticConfig instance = new StatisticConfig();

        public static final String statUrl;

        public static final String statKey1;

        public static final String statKey2;

        public static final String statKey3;

        static {
            statUrl = KeyStore.instance.native_statistic()[0] + KeyStore.appUrl;
            statKey1 = KeyStore.instance.native_statistic()[1];
            statKey2 = KeyStore.instance.native_statistic()[2] + "PLACEHOLDER_STATISTIC_2";
            statKey3 = KeyStore.instance.native_statistic()[3];
        }
        public static final String abTestGroup;
        public static final String abKey1;
        public static final String abKey2;
        public static final String abKey3;

        static {
            abTestGroup = KeyStore.instance.native_abcenter()[0] + KeyStore.appUrl;
            abKey1 = KeyStore.instance.native_abcenter()[1];
            abKey2 = KeyStore.instance.native_abcenter()[2] + "PLACEHOLDER_ABCENTER_2";
            abKey3 = KeyStore.instance.native_abcenter()[3] + "PLACEHOLDER_ABCENTER_3";
        }
        public static final String afDevKey;

        static {
            afDevKey = KeyStore.instance.native_afKey() + "PLACEHOLDER_AF_KEY";
        }
    }

    public final native String[] native_statistic();

    public final native String[] native_abcenter();

    public final native String native_afKey();
}
