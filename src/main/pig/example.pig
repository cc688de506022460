-- Runs Lioncub's Pig functions on a folder of documents (one document a file).
-- Parameters: input, the folder; offset, the time in milliseconds that the documents' age is
-- measured from. README.md has the command.
DEFINE CreateKeys hfu.lioncub.pig.CreateKeys('$offset');

docs = LOAD '$input' USING hfu.lioncub.pig.LioncubDocumentLoader()
    AS (url:int, type:chararray, time:long, words:bag{t:(word:chararray, freq:int)});
DUMP docs;

words = FOREACH docs GENERATE time, FLATTEN(words) AS (word, freq);
keys = FOREACH words GENERATE word, CreateKeys(TOTUPLE(word, time));
DUMP keys;

maps = FOREACH docs GENERATE url, hfu.lioncub.pig.BagToMap(words);
DUMP maps;

bags = FOREACH maps GENERATE url, hfu.lioncub.pig.MapToBag($1);
DUMP bags;
