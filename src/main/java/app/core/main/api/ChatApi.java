package app.core.main.api;

import app.api.ApiService;

/**
 * The app server's API under the name the chat event tracker uses; its calls are ApiService's.
 */
public interface ChatApi extends ApiService {
}
