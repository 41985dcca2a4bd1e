/*
 * SQLite helper for a database named ApkExtractor at version 1. When the database is first opened
 * it creates a Game table with an autoincrement id and seven text columns. insertGame writes one
 * quiz question, its four answers, the right answer and a fun fact as one row. getAllGames reads
 * every row back into GameDetail objects by column position, so its indexes depend on the column
 * order in the create statement.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import game.quiz.GameDetail;

import java.util.ArrayList;

public final class GameDbHelper extends SQLiteOpenHelper {
    public GameDbHelper(Context context) {
        super(context, "ApkExtractor", null, 1);
    }

    public final void insertGame(GameDetail gameDetail) {
        Log.e("DbHelper", "inser into game table");
        ContentValues contentValues = new ContentValues();
        contentValues.put("question", gameDetail.getQuestion());
        contentValues.put("answerOne", gameDetail.getAnswerOne());
        contentValues.put("answerTwo", gameDetail.getAnswerTwo());
        contentValues.put("answerThree", gameDetail.getAnswerThree());
        contentValues.put("answerFour", gameDetail.getAnswerFour());
        contentValues.put("rightAnswer", gameDetail.getRightAnswer());
        // The GameDetail field is funToKnow, but the column is funFact.
        contentValues.put("funFact", gameDetail.getFunToKnow());
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be written;
        // the value is only logged.
        long insert = writableDatabase.insert("Game", null, contentValues);
        Log.e("Insert", "Insert = " + insert);
    }

    public final ArrayList<GameDetail> getAllGames() {
        ArrayList<GameDetail> arrayList = new ArrayList<>();
        // SELECT * keeps the create-table order, so index 0 is id and is skipped; indexes 1 to 7
        // are question through funFact.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM Game", null);
        // On an empty table the cursor is already after the last row, so the loop never runs and
        // an empty list is returned.
        cursor.moveToFirst();
        while (true) {
            if (cursor.isAfterLast()) {
                break;
            }
            String question = cursor.getString(1);
            String answerOne = cursor.getString(2);
            String answerTwo = cursor.getString(3);
            String answerThree = cursor.getString(4);
            String answerFour = cursor.getString(5);
            String rightAnswer = cursor.getString(6);
            String funFact = cursor.getString(7);
            arrayList.add(new GameDetail(question, answerOne, answerTwo, answerThree, answerFour, rightAnswer, funFact));
            cursor.moveToNext();
        }
        cursor.close();
        return arrayList;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table Game ('id' integer primary key autoincrement, question text, answerOne text, answerTwo text, answerThree text, answerFour text, rightAnswer text, funFact text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
