package com.ai.abc.core.session;

import javax.servlet.http.HttpServletRequest;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the com.ai.abc framework's sign-in session: the session is that of the current
 * HTTP request, made from its operatorId and operatorName headers, and null when the request
 * has no operatorId. No login, no tokens.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (!(attributes instanceof ServletRequestAttributes)) {
            return null;
        }
        HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
        String operatorId = request.getHeader("operatorId");
        return operatorId == null ? null : new Session(new SessionContext(operatorId, request.getHeader("operatorName")));
    }

    @Getter
    @RequiredArgsConstructor
    public static class Session {

        private final SessionContext sessionContext;
    }

    @Getter
    @RequiredArgsConstructor
    public static class SessionContext {

        private final String operatorId;

        private final String operatorName;
    }
}
