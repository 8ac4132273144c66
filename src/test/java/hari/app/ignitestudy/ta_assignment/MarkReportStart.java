package hari.app.ignitestudy.ta_assignment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import hari.app.ignitestudy.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** Starts the Mark Report screen with Robolectric as its host and prints what it shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class MarkReportStart {

    /** Opens the screen as the one before it would, and runs the main looper until the response is handled. */
    static assign_exam_reportActivity open(String selectedAssignment) throws InterruptedException {
        // As on a device, so that Retrofit posts its callbacks to the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        Intent intent = new Intent();
        if (selectedAssignment != null)
            intent.putExtra("selectedAssignment", selectedAssignment);
        assign_exam_reportActivity activity = Robolectric.buildActivity(assign_exam_reportActivity.class, intent).setup().get();
        for (int i = 0; i < 1000 && activity.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++, Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The words of the header, when it shows, then of each shown row. */
    static ArrayList<String> shownLines(assign_exam_reportActivity activity) {
        ArrayList<String> lines = new ArrayList<>();
        ViewGroup recycler = activity.findViewById(R.id.recycler), header = activity.findViewById(R.id.list_header);
        recycler.layout(0, 0, 480, 800);
        for (int i = header.isShown() ? -1 : 0; recycler.isShown() && i < recycler.getChildCount(); i++) {
            ViewGroup line = i < 0 ? header : (ViewGroup) recycler.getChildAt(i);
            String words = "";
            for (int j = 0; j < line.getChildCount(); j++)
                words += (j > 0 ? " | " : "") + ((TextView) line.getChildAt(j)).getText();
            lines.add(words);
        }
        return lines;
    }

    @Test
    public void start() throws InterruptedException {
        assign_exam_reportActivity activity = open(System.getProperty("selectedAssignment"));
        System.out.println("title: " + activity.getSupportActionBar().getTitle());
        for (String line : shownLines(activity))
            System.out.println(line);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + "\nclosed: " + activity.isFinishing());
    }
}
