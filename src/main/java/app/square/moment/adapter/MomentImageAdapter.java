/*
 * Binds each image URL of a moment into a grid cell. It normalises the URL and gives a lone image
 * a fixed cell height. It uses an OssUploader resized URL where sizes allow, then loads a
 * center-cropped, rounded bitmap with Glide. A non-empty copy in the moment cache directory is
 * loaded in place of the URL. ShowLoadingAction shows the loading view before loading starts, and
 * HideLoadingAction goes with the cache file to CachingImageTarget.
 */
package app.square.moment.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.funme.lite.R;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.image.AppRequestBuilder;
import app.image.AppRequestManager;
import app.image.CachingImageTarget;
import app.image.OssUploader;
import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.util.DeviceInfo;
import app.util.FileCache;

import kotlin.text.StringsKt;

import java.io.File;

public final class MomentImageAdapter extends CommonAdapter {
    public MomentImageAdapter(Context context) {
        super(context, R.layout.ji, null, null, null, 28);
    }

    @Override
    public void onBindItem(CommonViewHolder holder, Object item, int position) {
        String bean = (String) item;
        bean = RequestHelper.formatUrl(bean);
        int width = 0;
        // Only a single-image list gets special sizing: the w and h query parameters are read and
        // the cell height is set to 230dp.
        if (this.dataList.size() == 1) {
            Uri uri = Uri.parse(bean);
            int height = 0;
            // toIntOrNull returns null for non-numeric text, so a value such as w=abc leaves width
            // at 0; the catch also absorbs failures from reading the Uri.
            try {
                String queryParameter = uri.getQueryParameter("w");
                if (queryParameter != null) {
                    Integer parsedWidth = StringsKt.toIntOrNull(queryParameter);
                    if (parsedWidth != null) {
                        width = parsedWidth.intValue();
                    }
                }
                queryParameter = uri.getQueryParameter("h");
                Integer parsedHeight;
                if (queryParameter != null && (parsedHeight = StringsKt.toIntOrNull(queryParameter)) != null) {
                    height = parsedHeight.intValue();
                }
            } catch (Exception unused) {
            }
            if (width <= 0) {
                DeviceInfo.Companion.dpToPx(this.context, 230.0f);
            }
            if (height <= 0) {
                DeviceInfo.Companion.dpToPx(this.context, 230.0f);
            }
            // Only the height is replaced; the width stays as the layout gave it, which decides
            // the resize branch below.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.height = DeviceInfo.Companion.dpToPx(this.context, 230.0f);
            holder.itemView.setLayoutParams(layoutParams);
        }
        // width is reused as the index of '?'. For example, .../a.jpg?w=100&h=200 is cut to
        // .../a.jpg before the cache name and load URL are built.
        width = bean.indexOf('?');
        if (width > -1) {
            bean = bean.substring(0, width);
        }
        // A URL under urlPrefix gets a resized URL (height passed first) only for a single image
        // whose layout width and height are both positive. MATCH_PARENT and WRAP_CONTENT are
        // negative, so they fall back to formatUrl.
        if (bean.startsWith(OssUploader.urlPrefix)) {
            if (this.dataList.size() != 1 || holder.itemView.getLayoutParams().width <= 0 || holder.itemView.getLayoutParams().height <= 0) {
                bean = RequestHelper.formatUrl(bean);
            } else {
                bean = OssUploader.getInstance().buildResizedUrl(bean, holder.itemView.getLayoutParams().height, holder.itemView.getLayoutParams().width);
            }
        }
        ((ImageView) holder.findView(R.id.vs)).setVisibility(8);
        Context context = this.context;
        ImageView imageView = (ImageView) holder.findView(R.id.vp);
        // getDimension already returns pixels, truncated here to int for RoundedCorners.
        int dimension = (int) this.context.getResources().getDimension(R.dimen.g6);
        ShowLoadingAction showLoadingAction = new ShowLoadingAction(holder);
        HideLoadingAction hideLoadingAction = new HideLoadingAction(holder);
        // Binding stops on a destroyed Activity before the loading view is shown or Glide is given
        // that context, since Glide rejects destroyed activities.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        BaseRequestOptions transform = ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(dimension))).placeholder(R.drawable.ab2)).error(R.drawable.ab2);
        RequestOptions requestOptions = (RequestOptions) transform;
        showLoadingAction.invoke();
        // dimension is reused for the URL hash. The file name is the hash followed by the last
        // path segment, so hash 123 and .../p/a.jpg give 123a.jpg; a negative hash gives
        // -123a.jpg.
        dimension = bean.hashCode();
        String substring = bean.substring(bean.lastIndexOf("/") + 1, bean.length());
        String fileName = new StringBuilder().append(dimension).append(substring).toString();
        substring = FileCache.rootDir;
        String separator = File.separator;
        final String path = CommonHelpers.appendStringString(new StringBuilder().append(substring), separator, "moment");
        new File(path).mkdir();
        File file = new File(path, fileName);
        // A non-empty copy in the moment cache directory is loaded instead of the URL.
        boolean cached = file.exists() && file.length() > 0;
        CachingImageTarget cachingImageTarget = new CachingImageTarget(imageView, hideLoadingAction, cached, file);
        // Both branches build the same bitmap request with animation and hardware bitmaps off,
        // differing only in loading the cache file or the URL.
        if (cached) {
            AppRequestBuilder builder = ((AppRequestManager) Glide.with(context)).asBitmap();
            builder.load(file);
            builder.applyRequestOptions(requestOptions).dontAnimate().disallowHardwareConfig().into(cachingImageTarget);
        } else {
            AppRequestBuilder builder2 = ((AppRequestManager) Glide.with(context)).asBitmap();
            builder2.load(bean);
            builder2.applyRequestOptions(requestOptions).dontAnimate().disallowHardwareConfig().into(cachingImageTarget);
        }
    }
}
