/*
 * Maps the numeric error codes that structured OCR can report to short English descriptions. The
 * constants are package-private, so OCRStructureHelper and OCRStructureResult compare against
 * them, while getErrorString is public for callers turning a code received in onError into text.
 * The codes are grouped by hundreds but declared out of numeric order, and 114 sits beside the
 * image-related codes in the 13000 range.
 */
package com.youdao.yd_ocr_structure;

public class OCRStructureErrorCode {
    /**
     * The only success value: OCRStructureHelper calls onResult for 0 and onError for every other
     * code. It has no case in getErrorString, so getErrorString(0) gives "unKnown error 0".
     */
    static final int SUCCESS                      = 0;   // 识别成功

    static final int ACCOUNT_OVERDUE_BILL         = 401; // 账户欠费
    static final int OFFLINE_SDK_UNAVAILABLE      = 402; // 离线SDK不可用

    static final int INPUT_TEXT_EMPTY                 = 113; //输入文字不可以为空
    static final int INPUT_PARAM_ILLEGAL_MUST         = 101; //输入参数必传参数未传
    static final int INPUT_PARAM_ILLEGAL_NOT_SUPPORT_LANG = 102; //不支持的语言类型
    static final int INPUT_PARAM_ILLEGAL_TEXT_TOO_LONG   = 103; //输入的翻译文本超出长度限制
    static final int INPUT_PARAM_ILLEGAL_VER_NOT_SUPPORTED = 104; //不支持的API version
    static final int INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED = 105; //signType签名方式不支持
    /**
     * OCRStructureResult also substitutes 106 when a reply cannot be parsed, so 106 can come from
     * the device and not only from the server.
     */
    static final int INPUT_PARAM_ILLEGAL_RESPONSE    = 106;
    static final int INPUT_PARAM_ILLEGAL_ENCRYPT     = 107;
    static final int INPUT_PARAM_ILLEGAL_KEY_INVALID   = 108; //应用ID无效
    static final int INVALID_BATCH_LOG                = 109; //不合法的日志请求
    static final int INVALID_INSTANCE_KEY              = 110;
    static final int INVALID_DEVELOPER_ID              = 111;
    static final int INVALID_PRODUCT_ID               = 112; // 不正确的product id

    static final int INPUT_DECRYPTION_ERROR           = 201; // 服务端解密错误
    static final int INPUT_DECRYPTION_ERROR_SIGN      = 202; // server sign 不匹配
    static final int INVALID_IP                       = 203; // 错误的ip访问

    static final int REQUEST_INCONSISTENT_WITH_PLATFORM = 205; // 请求与平台信息不一致
    static final int SIGN_VERIFY_FAILED_TIMESTAMP_IS_INVALID = 206; // 时间戳无效
    static final int REPLAY_REQUEST                     = 207; // 请求被重放

    static final int SERER_LOOKUP_DICT_ERROR           = 301; // 服务端词典查询错误
    static final int SERER_LOOKUP_MINORITY_ERROR       = 302; // 服务端小语种词典查询错误
    static final int SERER_LOOKUP_ERROR                = 303;

    static final int TRANS_MAX_QUERY_COUNT_ERROR       = 411; // 超出单次最大查询数量
    static final int TRANS_MAX_QUERY_LENGTH_ERROR      = 412; // 超出单次最大查询字符数


    /**
     * Values must stay distinct from one another, because switch cases sharing a value do not
     * compile.
     */
    static final int UN_SUPPORT_ANGEL                  = 13001; // 不支持的角度
    static final int UN_SUPPORT_FILE_TYPE              = 13002; // 文件类型有问题
    static final int IMAGE_TOO_BIG                     = 13003; // 文件过大
    static final int FILE_EMPTY                        = 13004; // 文件为空

    static final int UN_SUPPORT_IMAGE_TRANSFER         = 114;   // 不支持的图片传输方式
    static final int RECOGNIZE_FAIL                    = 13301; // 识别失败

    /**
     * 提供错误码返回错误说明
     * @param errorCode  错误码
     * @return  错误说明
     */
    public static String getErrorString(int errorCode) {
        // Any code without a case keeps this text, including codes from other modules such as the
        // HTTP error that OCRStructureHelper reports on a transport failure.
        String errorStr = "unKnown error";
        // Every constant except SUCCESS has a case; adding a constant without adding a case makes
        // it fall back to the unknown text.
        switch (errorCode) {
            case INPUT_TEXT_EMPTY:
                errorStr = "input text can not be empty";
                break;
            case INPUT_PARAM_ILLEGAL_MUST:
                errorStr = "input parameters must be filled";
                break;
            case INPUT_PARAM_ILLEGAL_NOT_SUPPORT_LANG:
                errorStr = "not support language";
                break;
            case INPUT_PARAM_ILLEGAL_TEXT_TOO_LONG:
                errorStr ="input text is too long";
                break;
            case INPUT_PARAM_ILLEGAL_VER_NOT_SUPPORTED:
                errorStr = "api version is not supported";
                break;
            case INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED:
                errorStr = "request sign is not supported";
                break;
            case INPUT_PARAM_ILLEGAL_RESPONSE:
                errorStr = "response is illegal";
                break;
            case INPUT_PARAM_ILLEGAL_ENCRYPT:
                errorStr = "encryption is illegal";
                break;
            case INPUT_PARAM_ILLEGAL_KEY_INVALID:
                errorStr = "app key is not valid";
                break;
            case INVALID_BATCH_LOG:
                errorStr = "batchlog is not valid";
                break;
            case INVALID_INSTANCE_KEY:
                errorStr = "instance is not valid";
                break;
            case INVALID_DEVELOPER_ID:
                errorStr = "develop id is not valid";
                break;
            case INVALID_PRODUCT_ID:
                errorStr = "product id is not valid";
                break;
            case INPUT_DECRYPTION_ERROR:
                errorStr = "server decryption fails";
                break;
            case INPUT_DECRYPTION_ERROR_SIGN:
                errorStr = "server sign do not match";
                break;
            case INVALID_IP:
                errorStr = "invalid access ip";
                break;
            case REQUEST_INCONSISTENT_WITH_PLATFORM:
                errorStr = "request_inconsistent_with_platform";
                break;
            case SIGN_VERIFY_FAILED_TIMESTAMP_IS_INVALID:
                errorStr = "sign verify failed timestamp is invalid";
                break;
            case REPLAY_REQUEST:
                errorStr = "replay_request";
                break;
            case SERER_LOOKUP_DICT_ERROR:
                errorStr = "lookup of dict error";
                break;
            case SERER_LOOKUP_MINORITY_ERROR:
                errorStr = "lookup of minority language error";
                break;
            case SERER_LOOKUP_ERROR:
                errorStr = "lookup of server error";
                break;
            case ACCOUNT_OVERDUE_BILL:
                errorStr = "account overdue bills error";
                break;
            case OFFLINE_SDK_UNAVAILABLE:
                errorStr = "offline sdk unavailable";
                break;
            case TRANS_MAX_QUERY_COUNT_ERROR:
                errorStr = "more than the maximum number of queries";
                break;
            case TRANS_MAX_QUERY_LENGTH_ERROR:
                errorStr = "more than the maximum characters of queries";
                break;
            case UN_SUPPORT_IMAGE_TRANSFER:
                errorStr = "un_support_image_transfer";
                break;
            case UN_SUPPORT_ANGEL:
                errorStr = "un_support_angel";
                break;

            case UN_SUPPORT_FILE_TYPE:
                errorStr = "un_support_file_type";
                break;
            case IMAGE_TOO_BIG:
                errorStr = "image_too_big";
                break;
            case FILE_EMPTY:
                errorStr = "file_empty";
                break;
            case RECOGNIZE_FAIL:
                errorStr = "recognize_fail";
                break;
        }
        // The number is always appended after a space: 108 yields "app key is not valid 108", and
        // an unlisted 999 yields "unKnown error 999".
        return  errorStr + " " + errorCode;
    }
}
