/*
 * Uploads one image file to the FILE_UPLOAD URL as a hand-built multipart/form-data POST on a
 * background thread, refusing files over the size limit. Results go into a shared map: "data"
 * holds an ImageUploadModel, either a local failure with status "false" or the parsed server
 * reply. On HTTP 200, "result" holds a javascript: string that calls $.fn.dnfAppCallback with the
 * escaped reply. The loading dialog comes from the activity's customProgressDialog and is shown
 * and dismissed around the work.
 */
package kr.co.elvotra.dfon.net.task;

import android.os.AsyncTask;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.model.ImageUploadModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class ImageUploadTask extends AsyncTask<Object, Void, Object>{
	private final String tag = getClass().getSimpleName();
	
	private BaseActivity activity;
	private WebView webView;
	private ResultCallback2 callback;
	private HashMap<String,Object> result = new HashMap<String,Object>();
	private File imageFile;
	
	private LoadingDialog progressDialog;
	
	public ImageUploadTask(BaseActivity activity, WebView webView, File imageFile, ResultCallback2 callback) {
		this.activity = activity;
		this.progressDialog = activity.customProgressDialog;
		this.imageFile = imageFile;
		this.webView = webView;
		this.callback = callback;
	}
	
	/**
	 * Returns the javascript: string only after an HTTP 200 reply and null in every other case;
	 * callers read the map instead.
	 */
	private String uploadImage(){
		String resultJson = null;
		try{
			// isFile is false for a missing path or a directory, so both get the local error
			// model.
			if(!imageFile.isFile()){
				ImageUploadModel imageUploadModel = new ImageUploadModel();
				imageUploadModel.setStatus("false");
				imageUploadModel.setError_description("선택된 파일을 처리 할수 없습니다.\n외부 저장 장치를 확인해 줏세요");
				result.put("data", imageUploadModel);
			}else{
				
				String serverUrl = activity.getResources().getString(R.string.FILE_UPLOAD);
				String end = "\r\n";
			    String twoHyphens = "--";
			    // The boundary is a fixed string used both in the Content-Type header and in the
			    // body delimiters.
			    String boundary = "----WebKitFormBoundary7xXtrjdaKPlabJBw";
			    
			    StringBuffer requestBodyBuffer = new StringBuffer();
				FileInputStream fileInputStream = new FileInputStream(imageFile);
				
				// size is 189 (the multipart framing) plus the byte count from available(); for
				// example, 1,000,000 bytes gives 1,000,189. The same sum is used for the limit check
				// and for the Content-Length header.
				int size = 189 + fileInputStream.available();
				// 5242880 is 5 × 1024 × 1024, so the file itself may be at most 5,242,691 bytes.
				if(size > 5242880){
					ImageUploadModel imageUploadModel = new ImageUploadModel();
					imageUploadModel.setStatus("false");
					imageUploadModel.setError_description("이미지 업로드 사이즈를 초과 하였습니다.");
					result.put("data", imageUploadModel);
					fileInputStream.close();
				}else{
					int bytesRead,  bytesAvailable, bufferSize;
				    byte[] buffer;
				    
					bytesAvailable  = fileInputStream.available();
					 
					// size always exceeds available() by 189, so the first buffer holds the whole
					// reported file length.
					bufferSize = Math.min(bytesAvailable, size);
					// Body prefix: CRLF, --boundary, CRLF, then a part named "image" with a fixed
					// filename and PNG type, followed by a blank line before the file bytes.
					requestBodyBuffer.append(end + twoHyphens + boundary + end);
					String disposition = "Content-Disposition: form-data; name=\"" + "image" + "\";filename=\"" + "dfapp_temp.png" + "\"" + end;
					requestBodyBuffer.append(disposition + "Content-Type: image/png" + end + end);
					
					URL url = new URL(serverUrl);
					HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
					httpConnection.setDoInput(true);
					httpConnection.setDoOutput(true);
					httpConnection.setUseCaches(false);
					httpConnection.setRequestMethod("POST");
					
					httpConnection.setRequestProperty("Content-Length", String.valueOf(size));
		            httpConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
		            httpConnection.setRequestProperty("Host", "bbsdata.example");
		            httpConnection.setRequestProperty("Connection", "Keep-Alive");
		            httpConnection.setRequestProperty("User-Agent", "DnfApp");
		            httpConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
		            
					DataOutputStream requestStream = null;
					try{
						requestStream = new DataOutputStream(new BufferedOutputStream(httpConnection.getOutputStream()));
						requestStream.writeBytes(requestBodyBuffer.toString());
						buffer = new byte[bufferSize];
						bytesRead = fileInputStream.read(buffer, 0, bufferSize);
						// When available() reaches 0, the next read asks for 0 bytes and returns
						// 0, which ends the loop; end of stream returns -1 and ends it too.
						while (bytesRead > 0) {
							requestStream.write(buffer);
							bufferSize = Math.min(fileInputStream.available(), size);
							bytesRead = fileInputStream.read(buffer, 0, bufferSize);
						}
					
						// Closing delimiter: CRLF, --boundary--, CRLF.
						requestStream.writeBytes(end + twoHyphens + boundary + twoHyphens + end);

						requestStream.flush();
						requestStream.close();
						fileInputStream.close();
					
						// Sends the request and waits for the reply; for error statuses
						// HttpURLConnection throws here, so those go to the IOException handler.
						httpConnection.getInputStream();
						int serverResponseCode = httpConnection.getResponseCode();
						httpConnection.getResponseMessage();
					
						//response  얻어오기
						if(serverResponseCode == HttpURLConnection.HTTP_OK){
							BufferedReader br = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
					        StringBuilder sb = new StringBuilder();
					        String line = null;
					        while ((line = br.readLine()) != null) {
					            // Each line, the last included, gets a newline.
					            sb.append(line+"\n");
					        }
					        br.close();
							resultJson = sb.toString();
							result.put("result", resultJson);
							Gson gson = new Gson();
							ImageUploadModel imageUploadModel = gson.fromJson(resultJson, ImageUploadModel.class);
							result.put("data", imageUploadModel);
						
							// The reply is escaped with AppUtils.escapeJson and placed as the
							// second double-quoted argument, replacing the raw JSON stored under
							// "result" above.
							resultJson = "javascript:$.fn.dnfAppCallback(\"imageupload_callback\", \""+AppUtils.escapeJson(resultJson)+"\");";
							result.put("result", resultJson);
						}
					}finally{
						// The finally block repeats the closes and disconnects, so the connection
						// is released even if writing or reading throws.
						if(requestStream != null){
							try{ requestStream.close(); }catch(IOException e){ e.printStackTrace(); }
						}
						fileInputStream.close();
						httpConnection.disconnect();
					}
				}
			}
		}catch(IOException e){
			// Any I/O failure is printed and the method returns null, keeping whatever map entries
			// were already stored.
			e.printStackTrace();
		}
		
		return resultJson;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return uploadImage();
	}

	@Override
	protected void onPostExecute(Object result) {
		callback.callback(this.result);
		progressDialog.dismiss();
	}
	
}
