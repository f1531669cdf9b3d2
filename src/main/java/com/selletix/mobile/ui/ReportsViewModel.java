/*
 * Holds the state of a reports screen: a date range, an optional previous-period comparison and
 * filters, plus the last loaded report overview, published as LiveData of State. Setters rebuild
 * the immutable ReportQuery, and most of them reset the screen to idle without loading. generate()
 * validates the query, asks the report repository for data on a device id, and posts loading, then
 * ready or error. A shared generation counter is raised by each change, so results of superseded
 * requests are dropped. exportCsv() fetches CSV bytes for the current query.
 */
package com.selletix.mobile.ui;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selletix.mobile.core.data.AppContainer;
import com.selletix.mobile.core.network.ReportOverviewResponse;
import com.selletix.mobile.core.reports.ReportQuery;
import com.selletix.mobile.core.reports.ReportRepository;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.time.LocalDate;
import java.util.Objects;

public final class ReportsViewModel extends ViewModel {
    /**
     * Immutable snapshot for the UI; the factories fix which flags go together, so loading and
     * offline are never both set.
     */
    public static final class State {
        public final ReportQuery query; public final ReportOverviewResponse report;
        public final boolean loading, offline; public final String error; public final long updatedAt;
        private State(ReportQuery q,ReportOverviewResponse r,boolean l,boolean o,String e,long at){query=q;report=r;loading=l;offline=o;error=e;updatedAt=at;}
        /**
         * ready takes its timestamp from the repository result, while error stamps the current
         * clock time.
         */
        static State idle(ReportQuery q){return new State(q,null,false,false,null,0);} static State loading(ReportQuery q,ReportOverviewResponse r){return new State(q,r,true,false,null,0);} static State ready(ReportQuery q,ReportOverviewResponse r,long at){return new State(q,r,false,false,null,at);} static State error(ReportQuery q,String e,ReportOverviewResponse r,boolean offline){return new State(q,r,false,offline,e,System.currentTimeMillis());}}
    /**
     * Each change raises generation; callbacks compare their captured value with it to ignore
     * stale responses.
     */
    private final AppContainer container; private final MutableLiveData<State> state=new MutableLiveData<>(); private ReportQuery query=ReportQuery.preset(ReportQuery.Preset.LAST_30_DAYS, LocalDate.now()); private long generation;
    public ReportsViewModel(AppContainer container){this.container=container; state.setValue(State.idle(query));}
    public LiveData<State> getState(){return state;} public ReportQuery getQuery(){return query;}
    /**
     * CUSTOM_RANGE is ignored because it has no fixed dates; other presets only change the dates,
     * keeping filters and the compare flag.
     */
    public void selectPreset(ReportQuery.Preset preset){if(preset==ReportQuery.Preset.CUSTOM_RANGE)return; ReportQuery q=ReportQuery.preset(preset,LocalDate.now()); setDates(q.fromDate,q.toDate);}
    /**
     * An unchanged range is a no-op; otherwise pending loads are invalidated and the screen
     * returns to idle until generate() is called.
     */
    public void setDates(LocalDate from,LocalDate to){if(Objects.equals(from,query.fromDate)&&Objects.equals(to,query.toDate))return;generation++;query=copy(from,to,query.comparePreviousPeriod,query);state.setValue(State.idle(query));}
    public void setCompare(boolean compare){if(compare==query.comparePreviousPeriod)return;generation++;query=copy(query.fromDate,query.toDate,compare,query);state.setValue(State.idle(query));}
    /**
     * Unlike the other setters this starts a load at once, and generate() itself raises
     * generation.
     */
    public void setProject(String uuid){query=new ReportQuery(query.fromDate,query.toDate,query.comparePreviousPeriod,query.officeId,query.programmeId,uuid,query.projectStatus,query.indicatorId,query.progressStatus);generate();}
    /**
     * Blank inputs become null first, so passing "" for a filter that is null counts as unchanged
     * when parameters() are compared.
     */
    public void setFilters(String office,String programme,String project,String status,String indicator,String progressStatus){ReportQuery next=new ReportQuery(query.fromDate,query.toDate,query.comparePreviousPeriod,empty(office),empty(programme),empty(project),empty(status),empty(indicator),empty(progressStatus));if(next.parameters().equals(query.parameters()))return;generation++;query=next;state.setValue(State.idle(query));}
    public void resetFilters(){setFilters(null,null,null,null,null,null);}
    /** Invalidate pending report requests and clear cached report data. */
    public void clearSession(){generation++;container.reportRepository.clearCache();query=ReportQuery.preset(ReportQuery.Preset.LAST_30_DAYS, LocalDate.now());state.setValue(State.idle(query));}
    /**
     * Carries every filter of q over; only dates and the compare flag are replaced.
     */
    private ReportQuery copy(LocalDate from,LocalDate to,boolean compare,ReportQuery q){return new ReportQuery(from,to,compare,q.officeId,q.programmeId,q.projectUuid,q.projectStatus,q.indicatorId,q.progressStatus);}
    private String empty(String value){return value==null||value.isBlank()?null:value;}
    /**
     * A validation error is shown without raising generation, so an earlier load can still
     * complete. The old report stays visible while loading only if the query parameters match. For
     * example, a load starts with g=5 and setDates then raises generation to 6, so the callback
     * sees 5≠6 and discards its result. Callbacks run on the main executor because setValue needs
     * the main thread.
     */
    public void generate(){String error=query.validate(); if(error!=null){state.setValue(State.error(query,error,null,false));return;} long g=++generation; ReportQuery q=query; String device=container.authRepository.serverDeviceUuid(); if(device==null)device=container.authRepository.clientDeviceId(); State current=state.getValue(); state.setValue(State.loading(q,current!=null&&current.query.parameters().equals(q.parameters())?current.report:null)); Futures.addCallback(container.reportRepository.load(device,q),new FutureCallback<ReportRepository.ReportResult>(){@Override public void onSuccess(ReportRepository.ReportResult result){if(g!=generation)return; ReportOverviewResponse report=result.value==null?null:result.value.report; state.setValue(result.error==null?State.ready(q,report,result.value.cachedAt):State.error(q,result.error,report,result.offline));}@Override public void onFailure(Throwable t){if(g!=generation)return; state.setValue(State.error(q,"The report could not be generated.",null,false));}},ContextCompat.getMainExecutor(container.context));}
    /**
     * Uses the same device fallback as generate() but neither validates the query nor touches
     * state or generation.
     */
    public ListenableFuture<byte[]> exportCsv(){String device=container.authRepository.serverDeviceUuid(); if(device==null)device=container.authRepository.clientDeviceId(); return container.reportRepository.exportCsv(device,query);}
    /**
     * Only builds ReportsViewModel, or a type it can be assigned to, injecting the shared
     * container.
     */
    public static final class Factory implements ViewModelProvider.Factory{private final AppContainer container;public Factory(AppContainer container){this.container=container;}@Override public <T extends ViewModel> T create(Class<T> type){if(!type.isAssignableFrom(ReportsViewModel.class))throw new IllegalArgumentException("Unknown ViewModel");return (T)new ReportsViewModel(container);}}
}
