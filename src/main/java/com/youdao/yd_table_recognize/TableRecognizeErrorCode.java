/*
 * Maps the numeric error codes that reach TableRecognizeListener.onError to readable labels. The
 * constants are package-private, so outside the package only getErrorString is usable. It matches
 * a code against the constants and appends the number, so the caller sees both the label and the
 * raw value.
 */
package com.youdao.yd_table_recognize;

public class TableRecognizeErrorCode {
    /**
     * Zero is the only code RecognizeRequest treats as success, yet getErrorString has no case for
     * it, so 0 gives "unKnown error 0".
     */
    static final int SUCCESS = 0;
    /**
     * As the labels in getErrorString show, the 13xxx codes relate to the image and its
     * recognition, 101 to 113 to input parameters, 2xx to decryption, signing and request checks,
     * 3xx to server lookups, and 4xx to account and query limits.
     */
    static final int IMAGE_TOO_BIG = 13003;//图片过大
    static final int FILE_EMPTY = 13004;//图片为空
    static final int UN_SUPPORT_IMAGE_TRANSFER = 114;//不支持的图片格式
    static final int UN_SUPPORT_FILE_TYPE = 13002;//不支持文件类型
    static final int UN_SUPPORT_ANGEL = 13001;//不支持角度类型
    static final int INPUT_PARAM_ILLEGAL_MUST = 101;
    static final int RECOGNIZE_FAIL = 13301;
    static final int INPUT_PARAM_ILLEGAL_NOT_SUPPORT_LANG = 102;
    static final int INPUT_PARAM_ILLEGAL_TEXT_TOO_LONG = 103;
    static final int INPUT_PARAM_ILLEGAL_VER_NOT_SUPPORTED = 104;
    static final int INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED = 105;
    /**
     * TableRecognizeResult sets this code itself when a reply cannot be parsed and carried no
     * nonzero errorCode, so it can appear without the server sending it.
     */
    static final int INPUT_PARAM_ILLEGAL_RESPONSE = 106;
    static final int INPUT_PARAM_ILLEGAL_ENCRYPT = 107;
    static final int INPUT_PARAM_ILLEGAL_KEY_INVALID = 108;
    static final int INVALID_BATCH_LOG = 109;
    static final int INVALID_INSTANCE_KEY = 110;
    static final int INVALID_DEVELOPER_ID = 111;
    static final int INVALID_PRODUCT_ID = 112;
    static final int INPUT_TEXT_EMPTY = 113;
    static final int INPUT_DECRYPTION_ERROR = 201;
    static final int INPUT_DECRYPTION_ERROR_SIGN = 202;
    static final int INVALID_IP = 203;
    static final int REQUEST_INCONSISTENT_WITH_PLATFORM = 205;
    static final int SIGN_VERIFY_FAILED_TIMESTAMP_IS_INVALID = 206;
    static final int REPLAY_REQUEST = 207;
    static final int SERER_LOOKUP_DICT_ERROR = 301;
    static final int SERER_LOOKUP_MINORITY_ERROR = 302;
    static final int SERER_LOOKUP_ERROR = 303;
    /**
     * 411 is declared before 401 and 402, but the switch matches by value, so declaration order
     * has no effect.
     */
    static final int TRANS_MAX_QUERY_COUNT_ERROR = 411;
    static final int ACCOUNT_OVERDUE_BILL = 401;
    static final int OFFLINE_SDK_UNAVAILABLE = 402;
    static final int TRANS_MAX_QUERY_LENGTH_ERROR = 412;

    /**
     * Returns the label, a space and the code, e.g. 13003 gives "image_too_big 13003"; any code
     * without a case, such as 999, gives "unKnown error 999".
     */
    public static String getErrorString(int intCode) {
        // The empty start value is always replaced, because the default branch covers every code
        // that has no case.
        String errorString = "";
        switch (intCode) {
            case IMAGE_TOO_BIG:
                errorString = "image_too_big";
                break;

            case FILE_EMPTY:
                errorString = "file_empty";
                break;
            case UN_SUPPORT_ANGEL:
                errorString = "un_support_angel";
                break;
            case UN_SUPPORT_FILE_TYPE:
                errorString = "un_support_file_type";
                break;
            case UN_SUPPORT_IMAGE_TRANSFER:
                errorString = "un_support_image_transfer";
                break;
            case RECOGNIZE_FAIL:
                errorString = "recognize_fail";
                break;
            // Every case ends in break, so no label falls through into the next and case order
            // does not matter.
            case INPUT_PARAM_ILLEGAL_ENCRYPT:
                errorString = "encryption is illegal";
                break;

            case INPUT_PARAM_ILLEGAL_RESPONSE:
                errorString = "response is illegal";
                break;
            case INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED:
                errorString = "request sign is not supported";
                break;
            case INPUT_PARAM_ILLEGAL_VER_NOT_SUPPORTED:
                errorString = "api version is not supported";
                break;
            case INPUT_PARAM_ILLEGAL_KEY_INVALID:
                errorString = "app key is not valid";
                break;
            case INVALID_BATCH_LOG:
                errorString = "batchlog is not valid";
                break;
            case INVALID_DEVELOPER_ID:
                errorString = "develop id is not valid";
                break;
            case INVALID_INSTANCE_KEY:
                errorString = "instance is not valid";
                break;
            case INPUT_PARAM_ILLEGAL_MUST:
                errorString = "input parameters must be filled";
                break;
            case INPUT_PARAM_ILLEGAL_TEXT_TOO_LONG:
                errorString = "input text is too long";
                break;
            case INPUT_PARAM_ILLEGAL_NOT_SUPPORT_LANG:
                errorString = "not support language";
                break;
            case INVALID_IP:
                errorString = "invalid access ip";
                break;
            case INPUT_DECRYPTION_ERROR:
                errorString = "server decryption fails";
                break;
            case INPUT_DECRYPTION_ERROR_SIGN:
                errorString = "server sign do not match";
                break;
            case INPUT_TEXT_EMPTY:
                errorString = "input text can not be empty";
                break;
            case INVALID_PRODUCT_ID:
                errorString = "product id is not valid";
                break;
            case REPLAY_REQUEST:
                errorString = "replay_request";
                break;
            case REQUEST_INCONSISTENT_WITH_PLATFORM:
                errorString = "request_inconsistent_with_platform";
                break;
            case SERER_LOOKUP_DICT_ERROR:
                errorString = "lookup of dict error";
                break;
            case SERER_LOOKUP_ERROR:
                errorString = "lookup of server error";
                break;
            case SERER_LOOKUP_MINORITY_ERROR:
                errorString = "lookup of minority language error";
                break;
            case SIGN_VERIFY_FAILED_TIMESTAMP_IS_INVALID:
                errorString = "sign verify failed timestamp is invalid";
                break;
            case ACCOUNT_OVERDUE_BILL:
                errorString = "account overdue bills error";
                break;
            case OFFLINE_SDK_UNAVAILABLE:
                errorString = "offline sdk unavailable";
                break;
            case TRANS_MAX_QUERY_LENGTH_ERROR:
                errorString = "more than the maximum characters of queries";
                break;
            case TRANS_MAX_QUERY_COUNT_ERROR:
                errorString = "more than the maximum number of queries";
                break;
            default:
                errorString = "unKnown error";
        }

        // The decimal code is always appended, negative values included, e.g. -1 gives "unKnown
        // error -1".
        return errorString + " " + intCode;
    }
}
