/*
 * Runs queued network requests one at a time on a background thread that exists only while work
 * remains. run adds a request to a bounded queue and starts a polling thread when nowWorking flips
 * from false to true. The thread executes requests in order and exits, clearing the flag, once the
 * queue is empty. A request that has a listener gets a wrapper: a result with error code 5002
 * triggers a token request, a session save and a re-run of the request before the caller hears
 * anything.
 */
package kr.co.callalin.npaccount.worker;

import android.content.Context;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyCreateTokenRequest;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * 여러개의 네트워크 Job을 중간에 끊기지 않게 해주는 스레드<br>
 * Work스레드가 추가되면 실행하고<br>
 * Work스레드가 추가 되지 않으면 종료하는 구조
 * Work스레드를 추가할때는 {@link #run(NXToyRequest)}를 이용
 */
public class NPWork {

    final Context context;
    /**
     * True while a polling thread is alive; compareAndSet lets only the caller that flips it from
     * false start a thread.
     */
    AtomicBoolean nowWorking;

    BlockingQueue<NXToyRequest> workQueue;
    NXToyRequest prevRequest;

    public NPWork(Context context) {
        this.context = context;

        nowWorking = new AtomicBoolean(false);
        // Holds at most 10 waiting requests.
        workQueue = new ArrayBlockingQueue<NXToyRequest>(10);
    }

    private void pollingJobs() {

        Thread job = new Thread(new Runnable() {

            @Override
            public void run() {
                while (true) {

                    NXLog.debug("polloingJobs Start");

                    // poll returns null at once on an empty queue instead of blocking, which is
                    // what lets the thread end.
                    final NXToyRequest request = workQueue.poll();

                    if (request == null) {
                        // The flag is cleared before the queue is checked again. A request added
                        // after the empty poll is then either started from run or picked up here,
                        // by winning compareAndSet and looping.
                        nowWorking.set(false);
                        if (!workQueue.isEmpty() && nowWorking.compareAndSet(false, true)) {
                            continue;
                        }
                        NXLog.debug("polling Stop (no jobs)");
                        break;
                    }

                    final NXToyRequestListener listener = request.getListener();

                    if (listener != null) {
                        // 토큰 만료(5002) 시 토큰을 재발급한 뒤 요청을 다시 실행
                        request.setListener(new NXToyRequestListener() {
                            @Override
                            public void onComplete(final NXToyResult result) {
                                // Any other code, success included, goes straight to the caller's
                                // listener.
                                if (result.errorCode == 5002) {

                                    NXLog.debug("Token Expired ! try create token");

                                    final NXToySessionManager sessionManager = NXToySessionManager
                                            .getInstance(context);
                                    NXToyCreateTokenRequest createTokenRequest = (NXToyCreateTokenRequest) NXToyRequestUtil.create(NXToyRequestType.CreateNPToken, sessionManager);

                                    createTokenRequest.setListener(new NXToyRequestListener() {
                                        @Override
                                        public void onComplete(NXToyResult refreshResult) {

                                            if (refreshResult.errorCode == 0) {
                                                NXLog.debug("Token Refresh Success!");
                                                sessionManager.save();
                                                // The request still holds the wrapping listener, so
                                                // it runs again under the same expiry handling.
                                                request.exec();
                                            } else {
                                                NXLog.debug("Token Refresh Failed!!");
                                                // When the refresh fails, the caller gets the
                                                // original result, not the refresh error.
                                                listener.onComplete(result);
                                            }
                                        }
                                    });
                                    createTokenRequest.exec();

                                } else {
                                    listener.onComplete(result);
                                }
                            }
                        });
                    }
                    // The loop does not wait for the listener and moves on as soon as exec
                    // returns.
                    request.exec();
                    NXLog.debug("pollingJobs Rewind");
                }
            }
        });

        job.start();
    }

    /**
     * Request(네트워크 Job)를 큐에 추가하고, 처리 중인 스레드가 없으면 polling 스레드를 시작함
     *
     * @param request 실행할 요청
     */

    public void run(NXToyRequest request) {
        // add throws IllegalStateException when 10 requests are already waiting, and that request
        // is not queued.
        workQueue.add(request);
        // Only the caller that flips the flag from false starts a polling thread; the others rely
        // on the running thread to drain the queue.
        if (nowWorking.compareAndSet(false, true)) {
            pollingJobs();
        } else {
           NXLog.debug("NPWork just add request");
        }
    }
}
