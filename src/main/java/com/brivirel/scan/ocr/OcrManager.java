/*
 * Turns an image path sent from Dart into OCR results: structured ID card and name card
 * recognition, general text OCR, and table recognition. onMethodCall picks the recognizer by
 * method name. Each ocr method then copies the pending Result into a final local before starting
 * its SDK call. Listener callbacks hop onto the Handler before replying, and errors also go
 * through success, so Dart reads errorCode instead of catching a platform error.
 */
package com.brivirel.scan.ocr;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.youdao.ocr.online.ImageOCRecognizer;
import com.youdao.ocr.online.OCRListener;
import com.youdao.ocr.online.OCRParameters;
import com.youdao.ocr.online.OCRResult;
import com.youdao.ocr.online.OcrErrorCode;
import com.youdao.yd_ocr_structure.OCRStructure;
import com.youdao.yd_ocr_structure.OCRStructureListener;
import com.youdao.yd_ocr_structure.OCRStructureParameters;
import com.youdao.yd_table_recognize.TableRecognize;
import com.youdao.yd_table_recognize.TableRecognizeListener;
import com.youdao.yd_table_recognize.TableRecognizeParameters;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

/**
 * Handles ScanOcrChannel. Each call stores its Result in a per-kind field and starts an
 * asynchronous recognition. The listener later answers the Result that the field held when its
 * recognition started. Every reply is a map of strings whose "errorCode" is "0" on success.
 */
public class OcrManager implements MethodChannel.MethodCallHandler {
    private Context _context;
    private Activity activity;
    /**
     * MainActivity reads this when binding the handler, and a Dart caller must use the same name.
     */
    public static String CHANNEL = "ScanOcrChannel";

    public OcrManager(Activity activity, Context context) {
        this.activity = activity;
        _context = context;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // The image path is read from the "data" argument before the method name is matched, so it
        // is the same for all four kinds.
        String imagePath = methodCall.<String>argument("data");
        if(methodCall.method.equals("idcard")) {
            // Each kind keeps its latest Result here. A second idcard call before the first
            // finishes overwrites this field, but each listener still replies to its own Result.
            this._idCardResult = result;
            ocrIdCard("idcard", imagePath);
        } else if(methodCall.method.equals("namecard")) {
            this._nameCardResult = result;
            // Name cards go through the same structured recognizer as ID cards, with the method
            // name passed on as structureType.
            ocrNameCard("namecard", imagePath);
        } else if(methodCall.method.equals("normal")) {
            this._normalResult = result;
            // General OCR passes "youdaoocr" as the source parameter rather than a structure type.
            ocrNormal("youdaoocr", imagePath);
        } else if(methodCall.method.equals("table")) {
            this._tableResult = result;
            ocrTable("table", imagePath);
        }
    }

    /**
     * Each holds the Result of the latest call of its kind. It is read once, when the matching ocr
     * method copies it into a final local.
     */
    MethodChannel.Result _idCardResult;
    MethodChannel.Result _nameCardResult;
    MethodChannel.Result _normalResult;
    MethodChannel.Result _tableResult;

    /**
     * Created without a Looper argument, so it posts to the thread that built this object.
     * MainActivity builds it in configureFlutterEngine on the main thread, where Flutter expects
     * Result replies.
     */
    private Handler handler = new Handler();

    /**
     * Requests type "1" with docType "excel". On success the recognized string goes under "data"
     * and the listener's image path under "data2".
     */
    private void ocrTable(String kind, String imagePath) {
        final MethodChannel.Result tableResult = _tableResult;
        TableRecognizeParameters parameters = new TableRecognizeParameters.Builder()
             .type("1")
             .docType("excel")
             .build();
        TableRecognize.getInstance(parameters).recognize(imagePath, new TableRecognizeListener() {
         @Override
         public void onError(final int errorCode) {
             // The listener is not bound to the main thread, so the reply is posted to handler
             // rather than sent from the callback.
             handler.post(new Runnable() {
                 @Override
                 public void run() {
                     // Error replies carry only errorCode. An SDK code 3, for example, arrives in
                     // Dart as {errorCode: "3"} with no data key.
                     HashMap<String,String> jsonObject = new HashMap<String,String>(){
                         {
                             put("errorCode", String.valueOf(errorCode));
                         }
                     };
                     tableResult.success(jsonObject);
                 }
             });

         }

         @Override
         public void onResult(final String result, String imagePath) {
             handler.post(new Runnable() {
                 @Override
                 public void run() {
                     HashMap<String,String> jsonObject = new HashMap<String,String>(){
                         {
                             put("errorCode", "0");
                             put("data", result);
                             put("data2", imagePath);
                         }
                     };
                     tableResult.success(jsonObject);
                 }
             });
         }
        });
    }

    /**
     * Asks for a JSON document of type "1", with structureType taken from the caller. The reply
     * layout, including data2, matches the table path.
     */
    private void ocrIdCard(String structureType, String imagePath) {
        final MethodChannel.Result idCardResult = _idCardResult;
        OCRStructureParameters parameters = new OCRStructureParameters.Builder()
                .docType("json")
                .type("1")
                .structureType(structureType)// 识别图片类型
                .build();
        OCRStructure.getInstance(parameters).recognize(imagePath, new OCRStructureListener() {
            @Override
            public void onError(final int errorCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String,String> jsonObject = new HashMap<String,String>(){
                            {
                                put("errorCode", String.valueOf(errorCode));
                            }
                        };
                        idCardResult.success(jsonObject);
                    }
                });

            }

            @Override
            public void onResult(final String result, String imagePath) {
                // result识别结构json字符串
                // imagePath 识别图片的全路径

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The SDK's JSON string is passed through unparsed under "data", so Dart
                        // has to decode it.
                        HashMap<String,String> jsonObject = new HashMap<String,String>(){
                            {
                                put("errorCode", "0");
                                put("data", result);
                                put("data2", imagePath);
                            }
                        };
                        idCardResult.success(jsonObject);
                    }
                });
            }
        });
    }

    /**
     * Builds general OCR parameters with a timeout value of 100000 and the "zh-en" language
     * setting. Unlike the other kinds, its error reply also fills "data".
     */
    private void ocrNormal(String source, String imagePath) {
        final MethodChannel.Result normalResult = _normalResult;
        // Parameter
        OCRParameters parameters = new OCRParameters.Builder()
                .source(source)
                .timeout(100000)
                .lanType("zh-en")
                .build();
        //Recognize
        ImageOCRecognizer.getInstance(parameters).recognize(imagePath, new OCRListener() {
            @Override
            public void onResult(OCRResult result, String input) {
                // 识别结果以json返回
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String,String> jsonObject = new HashMap<String,String>(){
                            {
                                put("errorCode", "0");
                                // getJson is called inside the posted Runnable, so it runs on the
                                // handler's thread.
                                put("data", result.getJson());
                            }
                        };
                        normalResult.success(jsonObject);
                    }
                });
            }

            @Override
            public void onError(final OcrErrorCode ocrErrorCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String,String> jsonObject = new HashMap<String,String>(){
                            {
                                // The same OcrErrorCode supplies both fields: getCode becomes
                                // errorCode and its toString becomes the "data" text.
                                put("errorCode", String.valueOf(ocrErrorCode.getCode()));
                                put("data", ocrErrorCode.toString());
                            }
                        };
                        normalResult.success(jsonObject);
                    }
                });
            }
        });
    }

    /**
     * Unlike ID cards, name card success replies omit data2, so Dart receives only errorCode and
     * data.
     */
    private void ocrNameCard(String structureType, String imagePath) {
        final MethodChannel.Result nameCardResult = _nameCardResult;
        OCRStructureParameters parameters = new OCRStructureParameters.Builder()
                .docType("json")
                .type("1")
                .structureType(structureType)// 识别图片类型
                .build();
        //识别
        OCRStructure.getInstance(parameters).recognize(imagePath, new OCRStructureListener() {
            @Override
            public void onError(final int errorCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String,String> jsonObject = new HashMap<String,String>(){
                            {
                                put("errorCode", String.valueOf(errorCode));
                            }
                        };
                        nameCardResult.success(jsonObject);
                    }
                });
            }

            @Override
            public void onResult(final String result, String imagePath) {
                // result识别结构json字符串
                // imagePath 识别图片
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String,String> jsonObject = new HashMap<String,String>(){
                            {
                                put("errorCode", "0");
                                put("data", result);
                            }
                        };
                        nameCardResult.success(jsonObject);
                    }
                });
            }
        });
    }
}
