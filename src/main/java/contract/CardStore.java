package contract;

import api.ApiCallExecutor;
import api.BookingService;

import bookingapi.BookingApiAdapter;

import mapping.ResponseMapper;

/**
 * The account endpoint of the project's API: the call, the mapper of its answer and the executor
 * that runs it.
 */
public final class CardStore {
    public final BookingService api;
    public final ResponseMapper requestMapper;
    public final BookingApiAdapter converter;
    public final ApiCallExecutor responseHandler;

    public CardStore(BookingService api, ResponseMapper requestMapper, BookingApiAdapter converter, ApiCallExecutor responseHandler) {
        this.api = api;
        this.requestMapper = requestMapper;
        this.converter = converter;
        this.responseHandler = responseHandler;
    }
}
