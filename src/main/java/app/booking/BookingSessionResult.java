package app.booking;

import java.util.ArrayList;

// модель для внутреннего использования: обработанный ответ сервера
// по сессии покупки(финальный или промежуточный)
public final class BookingSessionResult {

    // id сессии покупки
    public final String sessionId;

    // статус обработки сессии серверным api
    // 3 - все билеты куплены || 5 - часть билетов куплена || 4 - покупка не удалась || 2 - сессия в процессе
    public final int status;

    // преобретенные билеты
    public final ArrayList bookings;

    /**
     * The bookings list is stored as passed, so later changes by the caller show through this
     * result.
     */
    public BookingSessionResult(String sessionId, int status, ArrayList bookings) {
        this.sessionId = sessionId;
        this.status = status;
        this.bookings = bookings;
    }
}
