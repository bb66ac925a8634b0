/*
 * Requests an authorization QR code from the server, keyed by the stored Bluetooth address, and
 * renders it with the launcher icon in the middle. On success it stores the device id the server
 * returns. Tapping the code saves it as a JPEG and registers it with the media store. A retry link
 * appears when the request fails.
 */
package xfkj.fitpro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;

import xfkj.fitpro.R;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.model.sever.reponse.AuthorizedQrcodeResponse;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.PathUtils;
import xfkj.fitpro.utils.qrcode.QRCodeUtil;

public class WxUploadActivity extends NewBaseActivity {

    @BindView(R.id.img_qrcode)
    ImageView mImgQrcode;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_reget_qrcode)
    TextView mTvRegetQrcode;

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle parms) {
        setTitle(R.string.wx_sport);
        // The code is requested as soon as the screen's data is set up; the retry link calls the
        // same method.
        getQrCode();
    }

    public void showQrcode(String qrticket) {
        Bitmap logo = ImageUtils.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_launcher));
        // The bitmap is 200 dp wide, converted to pixels for this screen's density.
        int widthPixels = ConvertUtils.dp2px(200);

        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(qrticket, widthPixels, logo, 0.2f);
        mImgQrcode.setImageBitmap(qrCodeBitmap);
    }

    @OnClick(R.id.img_qrcode)
    public void onMImgQrcodeClicked() {
        // The file name is the current time in milliseconds, so each tap writes a new file in the
        // camera directory.
        String fileDir = PathUtils.getCameraDir() + "/" + TimeUtils.getNowMills() + ".jpg";
        // Captures what the ImageView currently shows, so a tap before a code has loaded saves
        // whatever is displayed.
        boolean saved = ImageUtils.save(ImageUtils.view2Bitmap(mImgQrcode), fileDir, Bitmap.CompressFormat.JPEG);
        File file = FileUtils.getFileByPath(fileDir);
        if (saved && file != null) {
            try {
                // The media store entry is added and a scan broadcast sent so that gallery apps
                // list the new file. A FileNotFoundException reports the save as failed.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileDir, null);
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                saved = false;
            }
        }
        ToastUtils.showLong(saved ? R.string.qrcode_saved : R.string.qrcode_not_saved);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_upload;
    }

    @OnClick(R.id.tv_reget_qrcode)
    public void onMTvRegetQrcodeClicked() {
        getQrCode();
    }

    /**
     * Returns early, showing only a toast, when there is no network or no stored address; the
     * retry link is not shown in those cases.
     */
    public void getQrCode() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error);
            return;
        }

        String bluetoothAddress = MySPUtils.getBluetoothAddress();
        if (StringUtils.isEmpty(bluetoothAddress)) {
            ToastUtils.showShort(R.string.mac_empty);
            return;
        }
        // An address such as "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
        bluetoothAddress = bluetoothAddress.replaceAll(":", "").toUpperCase();

        HttpHelper.getInstance().getAuthorizedQrcode(bluetoothAddress, new Observer<BaseResponse<AuthorizedQrcodeResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The progress bar shows when the request starts and is hidden by onError or
                // onComplete.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(BaseResponse<AuthorizedQrcodeResponse> responseResult) {
                // When the request is not successful only the retry link appears; onComplete still
                // hides the progress bar.
                AuthorizedQrcodeResponse qrcodeResponse = responseResult.getData();
                if(responseResult.isSuccess()){
                    showQrcode(qrcodeResponse.getQrticket());
                    // Persists the server's device id through MySPUtils.
                    setDeviceId(qrcodeResponse.getDeviceid());
                }else{
                    mTvRegetQrcode.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, t.toString());
                mProgressBar.setVisibility(View.GONE);
                mTvRegetQrcode.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                mProgressBar.setVisibility(View.GONE);
            }
        });

    }

    private void setDeviceId(String deviceid) {
        MySPUtils.saveDeviceId(deviceid);
    }
}
