package app.common.core.base.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The backend client's interceptor after the logging one (ApiServiceProvider). Nothing in the app
 * shows a change it makes to a request (route, auth and signature have their own interceptors),
 * so it hands each request on as it is.
 */
public final class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
