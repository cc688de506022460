/*
 * Turns a document's content into an iterable stream of accepted words. The constructor decides
 * once whether the content is HTML and strips tags if so. Each iterator splits that stored text on
 * whitespace, normalizes each token through WordFilter, and drops tokens that come back null or
 * are marked common. Each call to iterator starts over, so the collection can be walked more than
 * once.
 */
package hfu.lioncub.histogram;

import hfu.lioncub.document.LioncubDocument;
import hfu.lioncub.util.HTMLValidator;
import hfu.lioncub.util.Utils;
import hfu.lioncub.util.WordFilter;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.commons.lang3.StringUtils;

class WordsCollection implements Iterable<String> {

    private class TokenizerIterator implements Iterator<String> {

        private String nextWord;

        private StringTokenizer tokenizer;

        private TokenizerIterator(String text) {

            tokenizer = new StringTokenizer(text, " \t\n\r"); // tokenizer wird mit delimieter erstellt
        }

        @Override
        public boolean hasNext() {
            // A word found by an earlier hasNext is kept until next takes it, so repeated hasNext
            // calls consume no tokens.
            if (nextWord != null) {
                return true;
            }

            // ungueltige Woerter ueberspringen
            while (tokenizer.hasMoreTokens()) {
                // A null result, like a common word, is rejected by validate, and the loop reads
                // the next token.
                nextWord = validate(tokenizer.nextToken());

                if (nextWord != null) {
                    return true;
                }
            }

            nextWord = null;
            return false;
        }

        private boolean isValidWord(String word) {
            if ((word == null) || (WordFilter.checkCommon(word))) {
                return false;
            }
            return true;
        }

        @Override
        public String next() {
            if (hasNext()) {
                final String word = nextWord;
                nextWord = null;

                return word;
            }

            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private String validate(String token) {
            token = WordFilter.checkSyntaxAndNormalize(token); 
            if (isValidWord(token)) {
                return token;
            }
            return null;
        }

    }

    private String text;

    /**
     * Initialized before the constructor body runs, so isHTML can use it from the constructor.
     */
    private HTMLValidator validator = new HTMLValidator();

    public WordsCollection(LioncubDocument document) {
        super();
        String docContent = document.getContent();
        if (isHTML(document)) {
            text = Utils.removeHTMLTags(docContent.trim());
        } else {
            text = docContent;
        }
    }

    private boolean isHTML(LioncubDocument document) {
        final String property = document.getProperty("file"); // Property file (JSON); from Document, not the File!

        if (property == null) {
            // falls es uns nicht gegeben wird, wollen wir Heuristisch pruefen.
            return validator.validate(document.getContent());
        } else {
            // Any file value other than "html" means plain text. "html" counts as HTML unless the
            // URI ends in lower-case ".pdf", so report.pdf is treated as text. A null URI is not a
            // PDF here because StringUtils handles null.
            if (!property.equals("html")) {
                return false;
            }
            String uri = document.getURI();
            boolean endsWithPdf = StringUtils.equals(StringUtils.substring(uri, -4), ".pdf");
            return !endsWithPdf;
        }

    }

    @Override
    public Iterator<String> iterator() {        

        return new TokenizerIterator(text);
    }

}
